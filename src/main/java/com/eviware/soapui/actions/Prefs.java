/*
 * Contract for one preferences page: it supplies a form and a title, and copies values between
 * Settings and the form or a string map. A page reports whether a restart is needed, which is
 * false unless overridden.
 */
package com.eviware.soapui.actions;

import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.support.components.SimpleForm;
import com.eviware.soapui.support.types.StringToStringMap;

public interface Prefs {
    SimpleForm getForm();

    void setFormValues(Settings settings);

    void getFormValues(Settings settings);

    void storeValues(StringToStringMap values, Settings settings);

    StringToStringMap getValues(Settings settings);

    String getTitle();

    default boolean isProductRestartRequired() {
        return false;
    }
}
