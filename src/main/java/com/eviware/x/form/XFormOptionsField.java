package com.eviware.x.form;

/**
 * Form field that also holds a list of options and a selection from them.
 */
public interface XFormOptionsField extends XFormField {
    void setOptions(Object[] options);

    Object[] getSelectedOptions();

    void setSelectedOptions(Object[] options);
}
