/*
 * Orders parameter rules so that a rule whose conditions strictly include all of another's comes
 * first. Otherwise the rule with more conditions comes first.
 */
package com.eviware.soapui.impl.wsdl.mock.dispatch;

import java.util.Comparator;
import java.util.List;

class RuleRestrictivenessComparator implements Comparator<ParameterRule> {
    public int compare(ParameterRule first, ParameterRule second) {

        List<ParameterCondition> firstRuleConditions = first.getConditionList();
        List<ParameterCondition> secondRuleConditions = second.getConditionList();

        if(hasMoreConditions(firstRuleConditions, secondRuleConditions)){
            return -1;
        }

        if(hasMoreConditions(secondRuleConditions, firstRuleConditions)){
            return 1;
        }

        // For example, three conditions against two unrelated ones gives 2 - 3 = -1, so the first
        // rule sorts ahead. Equal sizes give 0.
        return secondRuleConditions.size() - firstRuleConditions.size();
    }

    private boolean hasMoreConditions(List<ParameterCondition> firstRuleConditions, List<ParameterCondition> secondRuleConditions) {
        if (firstRuleConditions.size() > secondRuleConditions.size() && firstRuleConditions.containsAll(secondRuleConditions)){
            return true;
        }

        return false;
    }
}
