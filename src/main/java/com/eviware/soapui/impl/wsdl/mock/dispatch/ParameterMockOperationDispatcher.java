/*
 * Picks a REST mock response by walking the rule engine's rules in order. It returns the first
 * matching rule whose response name resolves on the action. If the action's config has no dispatch
 * rules container, the constructor creates an empty one so the engine always has one to work with.
 */
package com.eviware.soapui.impl.wsdl.mock.dispatch;

import com.eviware.soapui.config.ParameterDispatcherRuleContainerConfig;
import com.eviware.soapui.impl.rest.mock.RestMockAction;
import com.eviware.soapui.impl.rest.mock.RestMockRequest;
import com.eviware.soapui.impl.rest.mock.RestMockResponse;

public class ParameterMockOperationDispatcher implements DynamicMockOperationDispatcher {
    private final RestMockAction mockAction;
    private final ParameterRuleEngine ruleEngine;

    public ParameterMockOperationDispatcher(RestMockAction mockAction) {
        this.mockAction = mockAction;
        ParameterDispatcherRuleContainerConfig config = mockAction.getConfig().getDispatchRules();
        if (config == null) {
            config = mockAction.getConfig().addNewDispatchRules();
        }
        ruleEngine = new DefaultParameterRuleEngine(config, new ParameterDispatcherContext(mockAction));
    }

    public ParameterRuleEngine getRuleEngine() {
        return ruleEngine;
    }

    public RestMockResponse selectResponse(RestMockRequest mockRequest) {
        for (ParameterRule rule : ruleEngine.getRuleList()) {
            if (rule.isMatching(mockRequest.getRequest())) {
                // A rule that matches but names a missing response is skipped, and the next rule
                // is tried.
                RestMockResponse response = mockAction.getMockResponseByName(rule.getReturnResponseName());
                if (response != null) {
                    return response;
                }
            }
        }
        return null;
    }

    @Override
    public void updateWith(RestMockRequest mockRequest, RestMockResponse mockResponse) {
        ruleEngine.createRuleFor(mockRequest, mockResponse);
    }

    @Override
    public boolean shouldAddRuleFor(RestMockRequest mockRequest) {
        // A request without a query string never gets a rule. One with ?id=1 gets a rule only when
        // the engine has none for that parameter map.
        return mockRequest.getRequest().getQueryString() != null
                && !ruleEngine.hasRuleFor(mockRequest.getRequest().getParameterMap());
    }
}
