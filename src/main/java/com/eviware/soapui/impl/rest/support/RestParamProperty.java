/*
 * Wraps one RestParameterConfig so that a parameter's name, value, style and type are read from
 * and written straight to that config, with no copy kept in the wrapper.
 */
package com.eviware.soapui.impl.rest.support;

import com.eviware.soapui.config.RestParameterConfig;
import com.eviware.soapui.impl.rest.support.RestParamsPropertyHolder.ParameterStyle;

import javax.xml.namespace.QName;

public class RestParamProperty {
    private final RestParameterConfig config;

    RestParamProperty(RestParameterConfig config) {
        this.config = config;
    }

    RestParameterConfig getConfig() {
        return config;
    }

    public String getName() {
        return config.getName();
    }

    public String getValue() {
        return config.getValue();
    }

    public void setValue(String value) {
        config.setValue(value);
    }

    public ParameterStyle getStyle() {
        String style = config.getStyle();
        // A missing style means QUERY. Any other stored string must match a ParameterStyle
        // constant name exactly, or valueOf throws IllegalArgumentException.
        return style == null ? ParameterStyle.QUERY : ParameterStyle.valueOf(style);
    }

    public void setStyle(ParameterStyle style) {
        config.setStyle(style.name());
    }

    public QName getType() {
        return config.getType();
    }

    public void setType(QName type) {
        // Null clears the type from the config, calling unsetType only when one is set, instead of
        // passing null to setType.
        if (type == null) {
            if (config.isSetType()) {
                config.unsetType();
            }
        } else {
            config.setType(type);
        }
    }
}
