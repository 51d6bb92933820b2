/*
 * Represents a schema item whose children are built once, at construction, from the item's schema
 * type and the given node, and then exposed as an array.
 */
package com.eviware.soapui.support.editor.views.xml.form2.xml;

import com.eviware.soapui.support.editor.views.xml.form2.model.FormEditorParticle;
import com.eviware.soapui.support.editor.views.xml.form2.model.SequenceEditorParticle;

import java.util.List;

import org.w3c.dom.Node;

public class SequenceXmlEditorParticle extends AbstractXmlFormEditorParticle implements SequenceEditorParticle
{
    private final List<FormEditorParticle> particles;

    public SequenceXmlEditorParticle( SchemaItem field, Node node, XmlFormEditorParticle parent,
            XmlEditorParticleFactory factory )
    {
        this( field, node, parent, factory, Type.SEQUENCE );
    }

    protected SequenceXmlEditorParticle( SchemaItem field, Node node, XmlFormEditorParticle parent,
            XmlEditorParticleFactory factory, Type type )
    {
        super( field, node, parent, type );
        // buildParticles can be overridden and runs during construction, so an override runs
        // before the subclass's own fields are initialised.
        particles = buildParticles( field, node, factory );
    }

    /**
     * By default builds the child particles from the schema type. Subclasses may add to the
     * returned list.
     */
    protected List<FormEditorParticle> buildParticles( SchemaItem field, Node node, XmlEditorParticleFactory factory )
    {
        return buildChildParticles( field.getSchemaType(), node, factory );
    }

    @Override
    public FormEditorParticle[] getParticles()
    {
        // Returns a new array on each call, so callers cannot change the stored list through it.
        return particles.toArray( new FormEditorParticle[0] );
    }
}
