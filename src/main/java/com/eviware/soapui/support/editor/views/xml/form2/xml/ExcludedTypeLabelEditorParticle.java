package com.eviware.soapui.support.editor.views.xml.form2.xml;

import org.w3c.dom.Node;

/**
 * A label for an element whose type is not edited in the form (excluded types, wildcard content).
 */
public class ExcludedTypeLabelEditorParticle extends AbstractXmlFormEditorParticle {
    public ExcludedTypeLabelEditorParticle(SchemaItem field, XmlFormEditorParticle parent) {
        super(field, null, parent, Type.LABEL);
    }

    @Override
    public Node getDomNode(boolean create) {
        return null;
    }
}
