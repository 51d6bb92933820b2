package com.eviware.soapui.impl.wsdl.mock.dispatch;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Contract for a dispatch rule: its conditions, its name, the name of the response it selects and
 * a match test against a request.
 */
public interface ParameterRule {
    List<ParameterCondition> getConditionList();

    String getRuleName();

    String getReturnResponseName();

    boolean isMatching(HttpServletRequest request);
}
