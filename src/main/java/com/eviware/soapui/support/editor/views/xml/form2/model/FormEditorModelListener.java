package com.eviware.soapui.support.editor.views.xml.form2.model;

/**
 * Told when the particles of a form editor model change (a new XML was set or a particle added or removed).
 */
public interface FormEditorModelListener {
    void particlesChanged(FormEditorModel model);
}
