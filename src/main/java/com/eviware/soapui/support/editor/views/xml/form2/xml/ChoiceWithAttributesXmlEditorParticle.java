/*
 * A choice particle with no behaviour of its own: the constructor passes every argument unchanged
 * to the choice particle it extends.
 */
package com.eviware.soapui.support.editor.views.xml.form2.xml;

import org.w3c.dom.Node;

public class ChoiceWithAttributesXmlEditorParticle extends ChoiceXmlEditorParticle
{
    public ChoiceWithAttributesXmlEditorParticle( SchemaItem field, Node node, XmlFormEditorParticle parent,
            XmlEditorParticleFactory factory )
    {
        super( field, node, parent, factory );
    }
}
