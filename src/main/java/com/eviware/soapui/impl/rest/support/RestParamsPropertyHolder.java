/*
 * Keeps an ordered list of RestParamProperty wrappers that mirrors the parameter list of a
 * RestParametersConfig, with lookups by name. Wrappers for existing parameters are built once in
 * the constructor. Additions and removals go to the config returned by the supplier, so the list
 * and that config must stay in the same order for index-based removal to hit the right entry.
 */
package com.eviware.soapui.impl.rest.support;

import com.eviware.soapui.config.RestParameterConfig;
import com.eviware.soapui.config.RestParametersConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class RestParamsPropertyHolder {
    public enum ParameterStyle {
        QUERY, TEMPLATE, HEADER, MATRIX, PLAIN
    }

    private final Supplier<RestParametersConfig> configSupplier;
    private final List<RestParamProperty> properties = new ArrayList<>();

    public RestParamsPropertyHolder(RestParametersConfig config, Supplier<RestParametersConfig> configSupplier) {
        this.configSupplier = configSupplier;
        // A null config gives an empty holder. The supplier is not called here, only later when a
        // parameter is added or removed.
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

    /**
     * Linear, case-sensitive search that returns the first wrapper with the name, or null when
     * none has it.
     */
    public RestParamProperty getProperty(String name) {
        for (RestParamProperty property : properties) {
            if (property.getName().equals(name)) {
                return property;
            }
        }
        return null;
    }

    public List<RestParamProperty> getPropertyList() {
        // Returns a copy, so callers can't change the holder's list, though the wrappers
        // themselves are shared.
        return new ArrayList<>(properties);
    }

    public RestParamProperty addProperty(String name) {
        // Adding a name that already exists returns the existing wrapper, so names stay unique
        // within the holder. Otherwise a new config entry is appended and named.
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
            // The list position is reused as the config index. Removing the second parameter,
            // index 1, removes config parameter 1, which is only right while both keep the same
            // order.
            int index = properties.indexOf(property);
            properties.remove(index);
            configSupplier.get().removeParameter(index);
        }
    }

    public void addParameters(RestParamsPropertyHolder other) {
        for (RestParamProperty source : other.properties) {
            if (getProperty(source.getName()) == null) {
                RestParamProperty property = addProperty(source.getName());
                // set copies the whole source config over the newly created entry. Names already
                // present are skipped, so existing parameters keep their values.
                property.getConfig().set(source.getConfig());
            }
        }
    }
}
