/*
 * Simple holder for a condition's name and value, defaulting to a query parameter compared with
 * EQUALS.
 */
package com.eviware.soapui.impl.wsdl.mock.dispatch;

public class ParameterConditionEntry {
    String parameterName;
    String parameterValue;
    ParameterType parameterType = ParameterType.QUERY;
    ParameterOperation operation = ParameterOperation.EQUALS;

    public ParameterConditionEntry(String parameterName, String parameterValue) {
        this.parameterName = parameterName;
        this.parameterValue = parameterValue;
    }
}
