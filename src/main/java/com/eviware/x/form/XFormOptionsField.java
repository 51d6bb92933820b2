package com.eviware.x.form;

/**
 * A form field whose value is chosen from a list of options.
 */
public interface XFormOptionsField extends XFormField {
    void setOptions(Object[] options);

    Object[] getSelectedOptions();

    void setSelectedOptions(Object[] options);
}
