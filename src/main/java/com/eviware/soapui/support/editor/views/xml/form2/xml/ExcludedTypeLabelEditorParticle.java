/*
 * A LABEL particle for a schema item that has no node; getDomNode returns null even when asked to
 * create.
 */
package com.eviware.soapui.support.editor.views.xml.form2.xml;

import org.w3c.dom.Node;

public class ExcludedTypeLabelEditorParticle extends AbstractXmlFormEditorParticle
{
    public ExcludedTypeLabelEditorParticle( SchemaItem field, XmlFormEditorParticle parent )
    {
        super( field, null, parent, Type.LABEL );
    }

    @Override
    public Node getDomNode( boolean create )
    {
        return null;
    }
}
