package com.eviware.x.form;

/**
 * Receives the changed field followed by its new value and then its old value.
 */
public interface XFormFieldListener {
    void valueChanged(XFormField sourceField, String newValue, String oldValue);
}
