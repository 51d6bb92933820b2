package com.eviware.x.form;

/**
 * Told when the value of a form field changes.
 */
public interface XFormFieldListener {
    void valueChanged(XFormField sourceField, String newValue, String oldValue);
}
