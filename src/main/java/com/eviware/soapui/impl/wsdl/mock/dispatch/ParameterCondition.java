/*
 * Contract for one dispatch condition: a parameter name and configured value, a ParameterType
 * saying where to read it, and a ParameterOperation saying how to compare.
 */
package com.eviware.soapui.impl.wsdl.mock.dispatch;

import javax.servlet.http.HttpServletRequest;

public interface ParameterCondition {
    String getParameterName();

    void setParameterName(String parameterName);

    String getParameterValue();

    void setParameterValue(String parameterValue);

    ParameterType getParameterType();

    void setType(ParameterType type);

    ParameterOperation getOperation();

    void setOperation(ParameterOperation operation);

    /**
     * A rule holds only when every one of its conditions returns true here.
     */
    boolean evaluateParameterCondition(HttpServletRequest request);
}
