/*
 * Represents an element with attributes as the sequence of its child particles plus one extra
 * content particle for the element's own text.
 */
package com.eviware.soapui.support.editor.views.xml.form2.xml;

import com.eviware.soapui.support.editor.views.xml.form2.model.FormEditorParticle;

import java.util.List;

import org.w3c.dom.Node;

public class ElementWithAttributesXmlEditorParticle extends SequenceXmlEditorParticle
{
    private SingleContentXmlEditorParticle<String> valueParticle;

    public ElementWithAttributesXmlEditorParticle( SchemaItem field, Node node, XmlFormEditorParticle parent,
            XmlEditorParticleFactory factory )
    {
        super( field, node, parent, factory );
    }

    @Override
    protected List<FormEditorParticle> buildParticles( SchemaItem field, Node node, XmlEditorParticleFactory factory )
    {
        List<FormEditorParticle> particles = super.buildParticles( field, node, factory );
        // Runs inside the superclass constructor. valueParticle has no initializer, so the value
        // assigned here is not overwritten after super() returns. The value particle shares this
        // element's node.
        valueParticle = new SingleContentXmlEditorParticle<>( field, node, this );
        particles.add( valueParticle );
        return particles;
    }

    @Override
    public Node createChildNode( XmlFormEditorParticle child )
    {
        // The value particle's text lives in this element itself, so its node is this element's
        // node, created if needed.
        return child == valueParticle ? getDomNode( true ) : super.createChildNode( child );
    }
}
