/*
 * Adds a single optional label attribute to everything inherited from AddonHolderItemConfigImpl.
 * The label can be read and written either as a plain string or as a typed XmlString. It can also
 * be checked for presence and removed. Every operation here locks the object's monitor and checks
 * attachment before using the store.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.ModelItemConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

public class ModelItemConfigImpl extends AddonHolderItemConfigImpl implements ModelItemConfig
{

    private static final long serialVersionUID = 1L;
    private static final QName LABEL$0 = new QName( "", "label" );

    public ModelItemConfigImpl( SchemaType sType )
    {
        super( sType );
    }

    public String getLabel()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = ( SimpleValue )get_store().find_attribute_user( LABEL$0 );
            if( target == null )
            {
                // An absent attribute reads as null. isSetLabel tests for presence without
                // fetching the value.
                return null;
            }
            return target.getStringValue();
        }
    }

    public XmlString xgetLabel()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            XmlString target = null;
            target = ( XmlString )get_store().find_attribute_user( LABEL$0 );
            // Returns the live typed attribute, so changes made to it alter this item. Returns
            // null when the attribute is absent.
            return target;
        }
    }

    public boolean isSetLabel()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            return get_store().find_attribute_user( LABEL$0 ) != null;
        }
    }

    public void setLabel( String label )
    {
        synchronized( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = ( SimpleValue )get_store().find_attribute_user( LABEL$0 );
            if( target == null )
            {
                // Creates the attribute on first write, so setting a label on an unlabeled item
                // succeeds.
                target = ( SimpleValue )get_store().add_attribute_user( LABEL$0 );
            }
            target.setStringValue( label );
        }
    }

    public void xsetLabel( XmlString label )
    {
        synchronized( monitor() )
        {
            check_orphaned();
            XmlString target = null;
            target = ( XmlString )get_store().find_attribute_user( LABEL$0 );
            if( target == null )
            {
                target = ( XmlString )get_store().add_attribute_user( LABEL$0 );
            }
            // Copies the typed value's content into this item's attribute rather than keeping the
            // argument object.
            target.set( label );
        }
    }

    public void unsetLabel()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            get_store().remove_attribute( LABEL$0 );
        }
    }
}
