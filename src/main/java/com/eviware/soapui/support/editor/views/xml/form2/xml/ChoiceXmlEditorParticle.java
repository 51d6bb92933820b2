/*
 * Builds a choice particle as a sequence of child particles tagged CHOICE, and lets the caller
 * select one option so that only that option keeps a DOM node.
 */
package com.eviware.soapui.support.editor.views.xml.form2.xml;

import com.eviware.soapui.support.editor.views.xml.form2.model.FormEditorParticle;

import org.w3c.dom.Node;

public class ChoiceXmlEditorParticle extends SequenceXmlEditorParticle
{
    public ChoiceXmlEditorParticle( SchemaItem field, Node node, XmlFormEditorParticle parent,
            XmlEditorParticleFactory factory )
    {
        super( field, node, parent, factory, Type.CHOICE );
    }

    /**
     * Removes the DOM node of every other element particle and leaves attribute particles alone,
     * since they are not options. It then calls getDomNode(true) so the chosen option's node
     * exists.
     */
    public void select( FormEditorParticle option )
    {
        for( FormEditorParticle particle : getParticles() )
        {
            if( particle != option && particle instanceof XmlFormEditorParticle
                    && !( particle instanceof AttributeXmlEditorParticle ) )
            {
                ( ( XmlFormEditorParticle )particle ).removeDomNode();
            }
        }
        if( option instanceof XmlFormEditorParticle )
        {
            ( ( XmlFormEditorParticle )option ).getDomNode( true );
        }
    }
}
