package com.eviware.x.form;

/**
 * Named-field form dialog: show returns a boolean result; fields are read, written and given
 * options by name, with booleans carried as strings.
 */
public interface XFormDialog {
    boolean show();

    XFormField getFormField(String name);

    String getValue(String name);

    void setValue(String name, String value);

    boolean getBooleanValue(String name);

    void setBooleanValue(String name, boolean value);

    void setOptions(String name, Object[] options);
}
