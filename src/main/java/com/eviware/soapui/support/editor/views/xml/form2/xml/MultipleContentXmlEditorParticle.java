/*
 * Handles a repeating simple-content element whose values live only in the DOM. Every call
 * re-reads the parent's matching child elements through getElements, so reads, edits and removal
 * see the current document rather than a cached list.
 */
package com.eviware.soapui.support.editor.views.xml.form2.xml;

import com.eviware.soapui.support.editor.views.xml.form2.model.ParticleValidationError;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MultipleContentXmlEditorParticle<T> extends AbstractXmlFormEditorParticle
{
    public MultipleContentXmlEditorParticle( SchemaItem field, Node node, XmlFormEditorParticle parent )
    {
        super( field, node, parent, Type.CONTENT );
    }

    private List<Element> getElements()
    {
        return childElements( getParent().getDomNode( false ), getSchemaItem().getName() );
    }

    @Override
    public Node getDomNode( boolean create )
    {
        List<Element> elements = getElements();
        // The first matching element stands for the particle; with none, the superclass's node
        // handling applies.
        return elements.isEmpty() ? super.getDomNode( create ) : elements.get( 0 );
    }

    @Override
    public void removeDomNode()
    {
        for( Element element : getElements() )
        {
            element.getParentNode().removeChild( element );
        }
        super.removeDomNode();
    }

    public List<String> getValues()
    {
        List<String> values = new ArrayList<>();
        for( Element element : getElements() )
        {
            values.add( getText( element ) );
        }
        return values;
    }

    public void setValue( int index, T value )
    {
        // index selects among the currently matching elements, as listed by getValues; a null
        // value is written as empty text.
        setText( getElements().get( index ), value == null ? "" : value.toString() );
    }

    @Override
    public boolean validate( List<ParticleValidationError> errors )
    {
        List<String> values = getValues();
        boolean valid = true;
        // With minOccurs 2 and one element, this reports "At least 2 values required".
        if( values.size() < getSchemaItem().getMinOccurs() )
        {
            errors.add( new ParticleValidationError( this, "At least " + getSchemaItem().getMinOccurs() + " values required" ) );
            valid = false;
        }
        for( String value : values )
        {
            // A non-null message marks the value invalid; every value is checked, so each failure
            // gets its own error.
            String message = SingleContentXmlEditorParticle.validateValue( getSchemaItem().getSchemaType(), value, false );
            if( message != null )
            {
                errors.add( new ParticleValidationError( this, message ) );
                valid = false;
            }
        }
        return valid;
    }
}
