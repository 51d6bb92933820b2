package com.eviware.soapui.impl.wsdl.mock.dispatch;

import javax.servlet.http.HttpServletRequest;

/**
 * Where a condition reads its parameter from (names = ParameterTypeConfig values).
 */
public enum ParameterType {
	QUERY {
		@Override
		public String getRequestParameterValue(String name, HttpServletRequest request, ParameterDispatcherContext context) {
			return request.getParameter(name);
		}
	};

	/**
	 * The request's value of the parameter, or null when it has none.
	 */
	public abstract String getRequestParameterValue(String name, HttpServletRequest request, ParameterDispatcherContext context);
}
