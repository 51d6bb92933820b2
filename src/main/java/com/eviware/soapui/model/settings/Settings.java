/*
 * String, boolean and long settings keyed by id, each read with a fallback default; isSet tells
 * whether an id holds a value and clearSetting removes it.
 */
package com.eviware.soapui.model.settings;

public interface Settings {
    String getString(String id, String defaultValue);

    void setString(String id, String value);

    boolean getBoolean(String id, boolean defaultValue);

    /**
     * The one-argument form falls back to false.
     */
    default boolean getBoolean(String id) {
        return getBoolean(id, false);
    }

    void setBoolean(String id, boolean value);

    long getLong(String id, long defaultValue);

    void setLong(String id, long value);

    boolean isSet(String id);

    void clearSetting(String id);
}
