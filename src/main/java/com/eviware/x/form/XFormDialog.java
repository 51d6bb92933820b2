package com.eviware.x.form;

/**
 * A dialog of named fields, filled in by the user.
 */
public interface XFormDialog {
    /**
     * Shows the dialog and waits; true when the user pressed OK.
     */
    boolean show();

    XFormField getFormField(String name);

    String getValue(String name);

    void setValue(String name, String value);

    boolean getBooleanValue(String name);

    void setBooleanValue(String name, boolean value);

    void setOptions(String name, Object[] options);
}
