/*
 * Carries the mock operation whose rules are being evaluated; it is handed to each condition and
 * to ParameterType when a value is read.
 */
package com.eviware.soapui.impl.wsdl.mock.dispatch;

import com.eviware.soapui.model.mock.MockOperation;

public class ParameterDispatcherContext {
    private final MockOperation<?, ?> mockOperation;

    public ParameterDispatcherContext(MockOperation<?, ?> mockOperation) {
        this.mockOperation = mockOperation;
    }

    public MockOperation<?, ?> getMockOperation() {
        return mockOperation;
    }
}
