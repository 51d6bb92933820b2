/*
 * Edits the text of a single node for a simple-content item. Reading does not create the node,
 * writing creates it when needed, and validation checks the text against the schema type. The
 * static validateValue is shared with the multi-value particle.
 */
package com.eviware.soapui.support.editor.views.xml.form2.xml;

import com.eviware.soapui.support.editor.views.xml.form2.model.ParticleValidationError;

import java.util.List;

import org.apache.xmlbeans.SchemaType;
import org.w3c.dom.Node;

public class SingleContentXmlEditorParticle<T> extends AbstractXmlFormEditorParticle
{
    public SingleContentXmlEditorParticle( SchemaItem field, Node node, XmlFormEditorParticle parent )
    {
        super( field, node, parent, Type.CONTENT );
    }

    public String getValue()
    {
        Node node = getDomNode( false );
        return node == null ? null : getText( node );
    }

    public void setValue( T value )
    {
        // Writing creates the node, so setting a value can add elements to the document. A null
        // value writes empty text.
        Node node = getDomNode( true );
        if( node != null )
        {
            setText( node, value == null ? "" : value.toString() );
        }
    }

    @Override
    public boolean validate( List<ParticleValidationError> errors )
    {
        // A missing node gives a null value, which is an error only if the particle is required.
        String message = validateValue( getSchemaItem().getSchemaType(), getValue(), isRequired() );
        if( message != null )
        {
            errors.add( new ParticleValidationError( this, message ) );
        }
        return message == null;
    }

    static String validateValue( SchemaType type, String value, boolean required )
    {
        if( value == null )
        {
            return required ? "Missing required value" : null;
        }
        // Only simple types are parsed; a complex or null type accepts any text.
        if( type != null && type.isSimpleType() )
        {
            try
            {
                // newValue throws on text the type rejects. The message then names the type's
                // local part, or leaves it blank for an anonymous type.
                type.newValue( value );
            }
            catch( RuntimeException e )
            {
                return "Invalid value [" + value + "] for type " + ( type.getName() == null ? "" : type.getName().getLocalPart() );
            }
        }
        return null;
    }
}
