package com.eviware.soapui.impl.wsdl.mock.dispatch;

import javax.servlet.http.HttpServletRequest;

/**
 * Where a condition reads its parameter from. QUERY uses getParameter, which returns null when the
 * name is absent.
 */
public enum ParameterType {
    QUERY {
        @Override
        public String getRequestParameterValue(String name, HttpServletRequest request, ParameterDispatcherContext context) {
            return request.getParameter(name);
        }
    };

    public abstract String getRequestParameterValue(String name, HttpServletRequest request, ParameterDispatcherContext context);
}
