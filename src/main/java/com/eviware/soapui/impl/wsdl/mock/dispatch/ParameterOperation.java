/*
 * Comparison applied to a request parameter value. EQUALS compares with the configured value,
 * treating a null configured value as "". EXISTS ignores the configured value and only checks that
 * the parameter was present.
 */
package com.eviware.soapui.impl.wsdl.mock.dispatch;

public enum ParameterOperation {
    EQUALS {
        @Override
        public boolean evaluate(String requestValue, String configuredValue) {
            return requestValue.equals(configuredValue == null ? "" : configuredValue);
        }
    },
    EXISTS {
        @Override
        public boolean evaluate(String requestValue, String configuredValue) {
            return requestValue != null;
        }
    };

    public abstract boolean evaluate(String requestValue, String configuredValue);
}
