package com.eviware.soapui.impl.wsdl.mock.dispatch;

/**
 * The values of a condition: parameter name and value, where the value is read from, and the comparison.
 */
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
