package com.eviware.x.form;

/**
 * One named input of an XFormDialog; values are passed as text.
 */
public interface XFormField {
    String getValue();

    void setValue(String value);

    void setVisible(boolean visible);

    void addFormFieldListener(XFormFieldListener listener);
}
