/*
 * Wraps one stored parameter dispatch condition and tests it against an incoming HTTP request. The
 * constructor copies name, value, type and operation from the config into a
 * ParameterConditionEntry. Matching uses the entry's type to read the request value and its
 * operation to compare it. Type and operation setters write to both the entry and the config so
 * the two stay in step. Name and value setters write only to the config, which is where their
 * getters read from.
 */
package com.eviware.soapui.impl.wsdl.mock.dispatch;

import com.eviware.soapui.config.ParameterDispatcherConditionConfig;
import com.eviware.soapui.config.ParameterOperationTypeConfig;
import com.eviware.soapui.config.ParameterTypeConfig;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

public class ParameterConditionContainer implements ParameterCondition {
    private ParameterConditionEntry conditionEntry;

    private ParameterDispatcherConditionConfig config;
    private ParameterDispatcherContext dispatcherContext;

    public ParameterConditionContainer(ParameterDispatcherConditionConfig conditionConfig) {
        this.config = conditionConfig;

        // Name and value are copied here once; later name or value changes go only to the config.
        conditionEntry = new ParameterConditionEntry(conditionConfig.getParameterName(), conditionConfig.getParameterValue());

        ParameterTypeConfig.Enum parameterType = config.getParameterType();
        // invalid parameter type will cause an exception
        if (parameterType != null) {
            // The config enum's text must match a ParameterType constant name exactly. When the
            // config has no type, the entry keeps whatever ParameterConditionEntry set.
            conditionEntry.parameterType = ParameterType.valueOf(parameterType.toString());
        }

        ParameterOperationTypeConfig.Enum parameterOperationType = config.getParameterOperationType();
        // invalid operation type will cause an exception
        if (parameterOperationType != null) {
            conditionEntry.operation = ParameterOperation.valueOf(parameterOperationType.toString());
        }
    }

    public ParameterConditionContainer(ParameterDispatcherConditionConfig config, ParameterDispatcherContext dispatcherContext) {
        this(config);
        this.dispatcherContext = dispatcherContext;
    }

    public boolean evaluateParameterCondition(HttpServletRequest request) {
        // The dispatcher context is only set by the two-argument constructor, so the one-argument
        // form passes null here.
        String requestValue = conditionEntry.parameterType.getRequestParameterValue(getParameterName(), request, dispatcherContext);
        // EXISTS looks only at whether the parameter is present at all: an empty-string value
        // still counts as existing.
        if (conditionEntry.operation == ParameterOperation.EXISTS) {
            if (requestValue != null) {
                return true;
            } else {
                return false;
            }
        } else {
            // A missing parameter is compared as an empty string, so with no value in the request
            // an operation compares "" against the configured value.
            return conditionEntry.operation.evaluate(StringUtils.defaultString(requestValue), getParameterValue());
        }

    }

    public String getParameterName() {
        return config.getParameterName();
    }

    public void setParameterName(String parameterName) {
        config.setParameterName(parameterName);
    }

    public String getParameterValue() {
        return config.getParameterValue();
    }

    public void setParameterValue(String parameterValue) {
        config.setParameterValue(parameterValue);
    }

    public ParameterOperation getOperation() {
        return conditionEntry.operation;
    }

    public void setOperation(ParameterOperation operation) {
        conditionEntry.operation = operation;
        // The config enum is looked up by the constant's name, so the two enums must share
        // constant names.
        config.setParameterOperationType(ParameterOperationTypeConfig.Enum.forString(operation.name()));
    }

    public void setType(ParameterType type) {
        conditionEntry.parameterType = type;
        config.setParameterType(ParameterTypeConfig.Enum.forString(type.name()));
    }

    public ParameterType getParameterType() {
        return conditionEntry.parameterType;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ParameterConditionContainer)) {
            return false;
        }
        ParameterConditionContainer that = (ParameterConditionContainer) obj;

        // Parameter type is not compared, so two conditions that differ only in type are equal.
        if (StringUtils.equals(this.getParameterName(), that.getParameterName()) &&
                StringUtils.equals(this.getParameterValue(), that.getParameterValue()) &&
                this.getOperation() == that.getOperation()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal conditions hash alike: name hash + 17 ×
        // value hash + 29 × operation hash.
        return this.getParameterName().hashCode() + 17 * this.getParameterValue().hashCode() + 29 * this.getOperation().hashCode();
    }
}
