/*
 * Dispatch rule backed by a config element. A ParameterConditionContainer is built for each stored
 * condition, and the rule matches a request only when it has at least one condition and all of
 * them hold. addCondition writes the new condition to the config and the in-memory list together.
 * The rule name and return response name are read straight from the config, and
 * ParameterMockOperationDispatcher uses the response name to pick a response.
 */
package com.eviware.soapui.impl.wsdl.mock.dispatch;

import com.eviware.soapui.config.ParameterDispatcherConditionConfig;
import com.eviware.soapui.config.ParameterDispatcherRuleConfig;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class ParameterDispatcherRule implements ParameterRule {
    private final ParameterDispatcherRuleConfig config;
    private final ParameterDispatcherContext dispatcherContext;
    private final List<ParameterCondition> conditions = new ArrayList<>();

    public ParameterDispatcherRule(ParameterDispatcherRuleConfig config, ParameterDispatcherContext dispatcherContext) {
        this.config = config;
        this.dispatcherContext = dispatcherContext;
        for (ParameterDispatcherConditionConfig conditionConfig : config.getParameterDispatcherConditionList()) {
            conditions.add(new ParameterConditionContainer(conditionConfig, dispatcherContext));
        }
    }

    public ParameterDispatcherRuleConfig getConfig() {
        return config;
    }

    @Override
    public List<ParameterCondition> getConditionList() {
        // Returns the live list rather than a copy.
        return conditions;
    }

    public ParameterCondition addCondition(ParameterType type, String name, String value, ParameterOperation operation) {
        ParameterDispatcherConditionConfig conditionConfig = config.addNewParameterDispatcherCondition();
        conditionConfig.setParameterName(name);
        // A null value is stored as "", which EQUALS then compares against.
        conditionConfig.setParameterValue(value == null ? "" : value);
        ParameterConditionContainer condition = new ParameterConditionContainer(conditionConfig, dispatcherContext);
        condition.setType(type);
        condition.setOperation(operation);
        conditions.add(condition);
        return condition;
    }

    @Override
    public String getRuleName() {
        return config.getRuleName();
    }

    @Override
    public String getReturnResponseName() {
        return config.getResponseName();
    }

    public void setReturnResponseName(String responseName) {
        config.setResponseName(responseName);
    }

    @Override
    public boolean isMatching(HttpServletRequest request) {
        // A rule with no conditions never matches, so an empty rule cannot select its response for
        // every request.
        if (conditions.isEmpty()) {
            return false;
        }
        for (ParameterCondition condition : conditions) {
            if (!condition.evaluateParameterCondition(request)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return getRuleName();
    }
}
