/*
 * Declares no methods; form editor models keep registered instances of it.
 */
package com.eviware.soapui.support.editor.views.xml.form2.model;

public interface FormEditorModelListener {
}
