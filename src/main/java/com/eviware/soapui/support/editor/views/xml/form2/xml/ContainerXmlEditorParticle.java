/*
 * Models a repeating XML element as a list of item particles, one per matching child element of
 * the parent's DOM node, each built by the factory with this container as parent. The list and the
 * DOM stay in step: addNew inserts an element and then wraps it, remove drops the item and then
 * its node, and validate checks the count against the schema bounds before validating every item.
 */
package com.eviware.soapui.support.editor.views.xml.form2.xml;

import com.eviware.soapui.support.editor.views.xml.form2.model.ContainerEditorParticle;
import com.eviware.soapui.support.editor.views.xml.form2.model.FormEditorParticle;
import com.eviware.soapui.support.editor.views.xml.form2.model.ParticleValidationError;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ContainerXmlEditorParticle extends AbstractXmlFormEditorParticle implements ContainerEditorParticle
{
    private final XmlEditorParticleFactory factory;
    private final List<XmlFormEditorParticle> items = new ArrayList<>();

    public ContainerXmlEditorParticle( SchemaItem field, Node node, XmlFormEditorParticle parent,
            XmlEditorParticleFactory factory )
    {
        // No node is passed up; getDomNode derives it from the items instead.
        super( field, null, parent, Type.CONTAINER );
        this.factory = factory;
        for( Element element : childElements( parent.getDomNode( false ), field.getName() ) )
        {
            XmlFormEditorParticle item = factory.buildEditorParticle( field, element, this );
            if( item != null )
            {
                items.add( item );
            }
        }
    }

    @Override
    public int getMinOccurs()
    {
        return getSchemaItem().getMinOccurs();
    }

    @Override
    public int getMaxOccurs()
    {
        return getSchemaItem().getMaxOccurs();
    }

    @Override
    public FormEditorParticle addNew()
    {
        Node element;
        // With no existing item there is no sibling to anchor to, so the parent decides where the
        // first element goes.
        if( items.isEmpty() )
        {
            element = getParent().createChildNode( this );
        }
        else
        {
            Node last = items.get( items.size() - 1 ).getDomNode( true );
            // Inserting before the last item's next sibling puts the new element right after it; a
            // null sibling makes the DOM append it at the end.
            element = last.getParentNode().insertBefore( createElement( last.getParentNode(), getSchemaItem().getName() ),
                    last.getNextSibling() );
        }
        XmlFormEditorParticle item = factory.buildEditorParticle( getSchemaItem(), element, this );
        if( item != null )
        {
            items.add( item );
        }
        return item;
    }

    @Override
    public boolean remove( FormEditorParticle item )
    {
        if( !items.remove( item ) )
        {
            return false;
        }
        ( ( XmlFormEditorParticle )item ).removeDomNode();
        item.release();
        return true;
    }

    @Override
    public void removeAll()
    {
        // Iterates over a copy because remove shrinks items, which would otherwise break the
        // iteration.
        for( XmlFormEditorParticle item : new ArrayList<>( items ) )
        {
            remove( item );
        }
    }

    @Override
    public void removeDomNode()
    {
        removeAll();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public FormEditorParticle get( int i )
    {
        return items.get( i );
    }

    @Override
    public int indexOf( FormEditorParticle item )
    {
        return items.indexOf( item );
    }

    @Override
    public FormEditorParticle[] getParticles()
    {
        return items.toArray( new FormEditorParticle[0] );
    }

    @Override
    public Node getDomNode( boolean create )
    {
        if( items.isEmpty() )
        {
            // With create set, an empty container materialises its first item so callers get a
            // real node; otherwise it returns null.
            return create && addNew() != null ? items.get( 0 ).getDomNode( false ) : null;
        }
        return items.get( 0 ).getDomNode( create );
    }

    @Override
    public Node createChildNode( XmlFormEditorParticle child )
    {
        // Children ask through this container, so creation is forwarded to the parent on behalf of
        // the container itself.
        return getParent().createChildNode( this );
    }

    @Override
    public boolean validate( List<ParticleValidationError> errors )
    {
        boolean valid = true;
        if( items.size() < getMinOccurs() || items.size() > getMaxOccurs() )
        {
            // For example min 1, max Integer.MAX_VALUE and no items gives "Expected 1 to unbounded
            // items, got 0".
            errors.add( new ParticleValidationError( this, "Expected " + getMinOccurs() + " to "
                    + ( getMaxOccurs() == Integer.MAX_VALUE ? "unbounded" : getMaxOccurs() ) + " items, got " + items.size() ) );
            valid = false;
        }
        for( XmlFormEditorParticle item : items )
        {
            // The non-short-circuit &= still validates every item after a failure, so all errors
            // are collected.
            valid &= item.validate( errors );
        }
        return valid;
    }
}
