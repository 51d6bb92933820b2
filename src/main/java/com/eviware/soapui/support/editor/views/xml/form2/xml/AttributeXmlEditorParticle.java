/*
 * Form particle for one schema attribute, stored as an attribute on its parent's element rather
 * than as a node of its own. It reads, writes and removes that attribute through the parent's DOM
 * node and validates its value with SingleContentXmlEditorParticle.validateValue.
 */
package com.eviware.soapui.support.editor.views.xml.form2.xml;

import com.eviware.soapui.support.editor.views.xml.form2.model.ParticleValidationError;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaLocalAttribute;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AttributeXmlEditorParticle extends AbstractXmlFormEditorParticle
{
    public AttributeXmlEditorParticle( SchemaLocalAttribute attribute, XmlFormEditorParticle parent )
    {
        super( new SchemaItem.FieldSchemaItem( attribute ), null, parent, Type.CONTENT );
    }

    @Override
    public boolean isRequired()
    {
        // Required comes from the attribute's use, not from minOccurs as for elements.
        return ( ( SchemaLocalAttribute )( ( SchemaItem.FieldSchemaItem )getSchemaItem() ).getField() ).getUse()
                == SchemaLocalAttribute.REQUIRED;
    }

    private String namespace()
    {
        QName name = getSchemaItem().getName();
        // DOM namespace methods take null for no namespace, so the empty URI is mapped to null.
        return name.getNamespaceURI().isEmpty() ? null : name.getNamespaceURI();
    }

    @Override
    public Node getDomNode( boolean create )
    {
        // create only makes sure the parent element exists; the attribute itself is not created
        // here.
        Node element = getParent().getDomNode( create );
        return element instanceof Element
                ? ( ( Element )element ).getAttributeNodeNS( namespace(), getSchemaItem().getName().getLocalPart() ) : null;
    }

    @Override
    public Node getRefNodeForInsert()
    {
        // Attributes never serve as positions for inserting sibling elements.
        return null;
    }

    public String getValue()
    {
        Node attribute = getDomNode( false );
        return attribute == null ? null : attribute.getNodeValue();
    }

    public void setValue( String value )
    {
        Element element = ( Element )getParent().getDomNode( true );
        // Forces the parent element into existence; a null value is stored as an empty attribute.
        element.setAttributeNS( namespace(), getSchemaItem().getName().getLocalPart(), value == null ? "" : value );
    }

    @Override
    public void removeDomNode()
    {
        Node element = getParent().getDomNode( false );
        if( element instanceof Element )
        {
            ( ( Element )element ).removeAttributeNS( namespace(), getSchemaItem().getName().getLocalPart() );
        }
    }

    @Override
    public boolean validate( List<ParticleValidationError> errors )
    {
        String message = SingleContentXmlEditorParticle.validateValue( getSchemaItem().getSchemaType(), getValue(),
                isRequired() );
        if( message != null )
        {
            errors.add( new ParticleValidationError( this, message ) );
        }
        return message == null;
    }
}
