package com.eviware.soapui.support.editor.views.xml.form2.model;

/**
 * A listener that FormEditorModel keeps; the model has nothing to tell it yet.
 */
public interface FormEditorModelListener {
}
