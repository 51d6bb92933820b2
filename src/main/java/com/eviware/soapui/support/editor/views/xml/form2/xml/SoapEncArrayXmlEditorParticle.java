package com.eviware.soapui.support.editor.views.xml.form2.xml;

import org.w3c.dom.Node;

/**
 * A SOAP-encoded array: its items are edited like the children of a sequence.
 */
public class SoapEncArrayXmlEditorParticle extends SequenceXmlEditorParticle {
    public SoapEncArrayXmlEditorParticle(SchemaItem field, Node node, XmlFormEditorParticle parent,
                                         XmlEditorParticleFactory factory) {
        super(field, node, parent, factory);
    }
}
