/*
 * Declares an ordered list of parameter dispatch rules: add, remove or reorder them, and check for
 * or create a rule from REST mock traffic.
 */
package com.eviware.soapui.impl.wsdl.mock.dispatch;

import com.eviware.soapui.impl.rest.mock.RestMockRequest;
import com.eviware.soapui.impl.rest.mock.RestMockResponse;

import java.util.List;
import java.util.Map;

public interface ParameterRuleEngine {
    ParameterRule addRule(String ruleName);
    void removeRule(ParameterRule parameterRule);
    List<ParameterRule> getRuleList();
    void reorderRulePosition(int currentPosition, int desiredPosition);
    ParameterDispatcherContext getDispatcherContext();
    /**
     * The parameter map is a raw Map.
     */
    boolean hasRuleFor(Map parameterMap);
    void createRuleFor(RestMockRequest mockRequest, RestMockResponse mockResponse);
}
