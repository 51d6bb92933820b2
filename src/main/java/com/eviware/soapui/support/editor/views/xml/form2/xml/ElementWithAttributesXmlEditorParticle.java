package com.eviware.soapui.support.editor.views.xml.form2.xml;

import com.eviware.soapui.support.editor.views.xml.form2.model.FormEditorParticle;

import java.util.List;

import org.w3c.dom.Node;

/**
 * An element of simple content with attributes: a particle per attribute and one for its own value.
 */
public class ElementWithAttributesXmlEditorParticle extends SequenceXmlEditorParticle {
    private SingleContentXmlEditorParticle<String> valueParticle;

    public ElementWithAttributesXmlEditorParticle(SchemaItem field, Node node, XmlFormEditorParticle parent,
                                                  XmlEditorParticleFactory factory) {
        super(field, node, parent, factory);
    }

    @Override
    protected List<FormEditorParticle> buildParticles(SchemaItem field, Node node, XmlEditorParticleFactory factory) {
        List<FormEditorParticle> particles = super.buildParticles(field, node, factory);
        valueParticle = new SingleContentXmlEditorParticle<>(field, node, this);
        particles.add(valueParticle);
        return particles;
    }

    /**
     * The value particle stands for this element itself.
     */
    @Override
    public Node createChildNode(XmlFormEditorParticle child) {
        return child == valueParticle ? getDomNode(true) : super.createChildNode(child);
    }
}
