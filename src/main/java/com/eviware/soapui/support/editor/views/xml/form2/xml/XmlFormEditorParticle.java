/*
 * Declares a form-editor particle tied to an XML DOM node, adding to FormEditorParticle a parent
 * link, its schema item, DOM node creation, lookup and removal, an insertion reference node,
 * release, a debug dump and a pre-save hook.
 */
package com.eviware.soapui.support.editor.views.xml.form2.xml;

import com.eviware.soapui.support.editor.views.xml.form2.model.FormEditorModel;
import com.eviware.soapui.support.editor.views.xml.form2.model.FormEditorParticle;

import java.io.PrintWriter;

import org.w3c.dom.Node;

public interface XmlFormEditorParticle extends FormEditorParticle
{
    XmlFormEditorParticle getParent();

    Node getDomNode( boolean create );

    FormEditorModel getEditorModel();

    void release();

    SchemaItem getSchemaItem();

    Node createChildNode( XmlFormEditorParticle child );

    Node getRefNodeForInsert();

    void removeDomNode();

    public void dump( PrintWriter writer, String indent );

     void beforeSave();
}
