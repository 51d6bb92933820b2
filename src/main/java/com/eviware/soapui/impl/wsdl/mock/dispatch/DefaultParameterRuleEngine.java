/*
 * Keeps an ordered list of parameter rules in step with the rule entries of a config container,
 * where each list rule wraps the config entry at the same index. Adding, removing and reordering
 * change both sides together. hasRuleFor tests request parameters against the rules. createRuleFor
 * builds a rule from a request's single-valued query parameters and names the response after the
 * query string. It then sorts the rules by restrictiveness and rebuilds the config and the list
 * from sorted copies.
 */
package com.eviware.soapui.impl.wsdl.mock.dispatch;

import com.eviware.soapui.config.ParameterDispatcherRuleConfig;
import com.eviware.soapui.config.ParameterDispatcherRuleContainerConfig;
import com.eviware.soapui.impl.rest.mock.RestMockRequest;
import com.eviware.soapui.impl.rest.mock.RestMockResponse;
import com.eviware.soapui.support.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.xmlbeans.XmlObject;

public class DefaultParameterRuleEngine implements ParameterRuleEngine {
    List<ParameterRule> parameterRuleList;
    ParameterDispatcherContext dispatcherContext;
    ParameterDispatcherRuleContainerConfig config;

    public DefaultParameterRuleEngine(ParameterDispatcherRuleContainerConfig config,
                                      ParameterDispatcherContext dispatcherContext) {
        this.config = config;
        this.dispatcherContext = dispatcherContext;
        // The list is filled from the existing config entries, so both start with the same order
        // and count.
        initRuleList(config);
    }

    private void initRuleList(ParameterDispatcherRuleContainerConfig config) {
        // A fresh list is made on every call, so a rebuild drops the previous rule objects.
        parameterRuleList = new ArrayList<ParameterRule>();
        for (ParameterDispatcherRuleConfig ruleConfig : config.getParameterDispatcherRuleList()) {
            ParameterRule rule = new ParameterDispatcherRule(ruleConfig, dispatcherContext);
            parameterRuleList.add(rule);
        }
    }

    public ParameterRule addRule(String ruleName) {
        // The new entry is appended to the config, and the rule is appended to the list, which
        // keeps both at the same index.
        ParameterDispatcherRuleConfig ruleConfig = config.addNewParameterDispatcherRule();
        ruleConfig.setRuleName(ruleName);
        // create new rule that references actual model
        ParameterRule rule = new ParameterDispatcherRule(ruleConfig, dispatcherContext);
        parameterRuleList.add(rule);
        return rule;
    }

    public void removeRule(ParameterRule parameterRule) {
        //simply remove rule by index as they are ordered the same
        int ix = parameterRuleList.indexOf(parameterRule);
        parameterRuleList.remove(ix);
        config.removeParameterDispatcherRule(ix);
    }

    public List<ParameterRule> getRuleList() {
        return parameterRuleList;
    }

    public void reorderRulePosition(int currentPosition, int desiredPosition) {

        // A copy is taken first because the entry is removed from the config on the next lines.
        XmlObject oldRuleConfigAtCurrentPosition = config.getParameterDispatcherRuleArray(currentPosition).copy();

        parameterRuleList.remove(currentPosition);
        config.removeParameterDispatcherRule(currentPosition);

        // desiredPosition is an index after the removal. For example, moving 0 to 2 in three rules
        // inserts at the end of the remaining two.
        ParameterDispatcherRuleConfig newRuleConfigAtDesiredPosition = config.insertNewParameterDispatcherRule(desiredPosition);
        newRuleConfigAtDesiredPosition.set(oldRuleConfigAtCurrentPosition);

        // The moved rule is a new object wrapping the inserted config entry, not the old instance.
        parameterRuleList.add(desiredPosition, new ParameterDispatcherRule(newRuleConfigAtDesiredPosition, dispatcherContext));

    }

    public ParameterDispatcherContext getDispatcherContext() {
        return dispatcherContext;
    }

    public boolean hasRuleFor(Map parameterMap) {
        boolean  ruleMatchesParameters;
        for (ParameterRule parameterRule : getRuleList()){
            List<ParameterCondition> conditions = parameterRule.getConditionList();
            List<String> parametersMatched = conditions.stream().map(ParameterCondition::getParameterName).collect(Collectors.toList());

            // A rule matches only if every condition's value equals the parameter's single value
            // and its parameter names cover every key. With conditions a=1 and b=2, the parameters
            // {a:[1],b:[2],c:[3]} fail because c is unnamed.
            ruleMatchesParameters = conditions.stream().allMatch(condition ->
                    conditionMatchesParameters(condition, parameterMap)) && parametersMatched.containsAll(parameterMap.keySet());

            if (ruleMatchesParameters){
                return true;
            }
        }
        return false;
    }

    public synchronized void createRuleFor(RestMockRequest mockRequest, RestMockResponse mockResponse) {
        Map<String, String[]> parameters = mockRequest.getRequest().getParameterMap();
        String queryString = mockRequest.getRequest().getQueryString();

        // The rule is named after the raw query string, and its config entry is appended at once.
        ParameterDispatcherRule rule = (ParameterDispatcherRule) addRule(queryString);

        for (Map.Entry<String, String[]> paramEntry : parameters.entrySet()) {
            String[] paramValue = paramEntry.getValue();
            // Parameters with several values are skipped and get no condition.
            if (paramValue.length == 1){
                String parameterValue = paramValue[0];
                // A value without content yields an EXISTS condition instead of EQUALS.
                ParameterOperation operation = StringUtils.hasContent(parameterValue) ? ParameterOperation.EQUALS : ParameterOperation.EXISTS;

                rule.addCondition(ParameterType.QUERY, paramEntry.getKey(), parameterValue, operation);
            }
        }

        if (!rule.getConditionList().isEmpty()){
            String responseName = new StringBuilder("For ").append(queryString).toString();
            mockResponse.setName(responseName);
            rule.setReturnResponseName(responseName);

            // The list is sorted, the config is replaced by copies in that order, and the list is
            // rebuilt, so each rule wraps the new config entries.
            Collections.sort(getRuleList(), new RuleRestrictivenessComparator());
            config.setParameterDispatcherRuleArray(getRuleList().stream().map(r -> (ParameterDispatcherRuleConfig) ((ParameterDispatcherRule) r).getConfig().copy()).toArray(ParameterDispatcherRuleConfig[]::new));
            initRuleList(config);
        } else {
            // With no usable parameters, the rule just added is dropped again.
            removeRule(rule);
        }
    }

    /**
     * Only value equality is checked here, whatever the condition's operation.
     */
    private boolean conditionMatchesParameters(ParameterCondition condition, Map parameterMap) {
        String[] parameterValues = (String[]) parameterMap.get(condition.getParameterName());

        if (parameterValues != null && parameterValues.length == 1) {
            String singleValue = parameterValues[0];
            return singleValue.equals(condition.getParameterValue());
        }
        return false;
    }

}
