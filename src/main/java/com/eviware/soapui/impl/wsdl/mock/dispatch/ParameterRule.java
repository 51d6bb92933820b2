package com.eviware.soapui.impl.wsdl.mock.dispatch;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * A dispatch rule: when all its conditions hold for a request, the named response is returned.
 */
public interface ParameterRule {
	List<ParameterCondition> getConditionList();

	String getRuleName();

	String getReturnResponseName();

	boolean isMatching(HttpServletRequest request);
}
