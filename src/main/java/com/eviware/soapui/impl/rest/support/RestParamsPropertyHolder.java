package com.eviware.soapui.impl.rest.support;

import com.eviware.soapui.config.RestParameterConfig;
import com.eviware.soapui.config.RestParametersConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The parameters of a REST resource, method or request, kept in a parameters config made when first needed.
 */
public class RestParamsPropertyHolder {
    public enum ParameterStyle {
        QUERY, TEMPLATE, HEADER, MATRIX, PLAIN
    }

    private final Supplier<RestParametersConfig> configSupplier;
    private final List<RestParamProperty> properties = new ArrayList<>();

    /**
     * @param configSupplier gives the parameters config, adding it to its owner when missing
     */
    public RestParamsPropertyHolder(RestParametersConfig config, Supplier<RestParametersConfig> configSupplier) {
        this.configSupplier = configSupplier;
        if (config != null) {
            for (RestParameterConfig parameterConfig : config.getParameterList()) {
                properties.add(new RestParamProperty(parameterConfig));
            }
        }
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public RestParamProperty getPropertyAt(int index) {
        return properties.get(index);
    }

    public RestParamProperty getProperty(String name) {
        for (RestParamProperty property : properties) {
            if (property.getName().equals(name)) {
                return property;
            }
        }
        return null;
    }

    public List<RestParamProperty> getPropertyList() {
        return new ArrayList<>(properties);
    }

    /**
     * The parameter of that name, added (as a query parameter) when missing.
     */
    public RestParamProperty addProperty(String name) {
        RestParamProperty property = getProperty(name);
        if (property == null) {
            RestParameterConfig parameterConfig = configSupplier.get().addNewParameter();
            parameterConfig.setName(name);
            property = new RestParamProperty(parameterConfig);
            properties.add(property);
        }
        return property;
    }

    public void removeProperty(String name) {
        RestParamProperty property = getProperty(name);
        if (property != null) {
            int index = properties.indexOf(property);
            properties.remove(index);
            configSupplier.get().removeParameter(index);
        }
    }

    /**
     * Adds copies of the other holder's parameters not present here.
     */
    public void addParameters(RestParamsPropertyHolder other) {
        for (RestParamProperty source : other.properties) {
            if (getProperty(source.getName()) == null) {
                RestParamProperty property = addProperty(source.getName());
                property.getConfig().set(source.getConfig());
            }
        }
    }
}
