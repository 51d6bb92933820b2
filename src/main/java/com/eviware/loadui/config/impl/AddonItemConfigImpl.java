/*
 * Extends the addon holder mapping with an unqualified type attribute, so an addon item carries
 * its type alongside the inherited properties, attributes, nested addons and id. The type
 * accessors follow the same lock-then-check_orphaned pattern and offer both string and XmlString
 * reads and writes.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.AddonItemConfig;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlString;

public class AddonItemConfigImpl extends AddonHolderItemConfigImpl implements AddonItemConfig
{
   private static final long serialVersionUID = 1L;
   private static final javax.xml.namespace.QName TYPE$0 = new javax.xml.namespace.QName( "", "type" );


   public AddonItemConfigImpl( SchemaType sType )
   {
      super( sType );
   }


   public String getType()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         org.apache.xmlbeans.SimpleValue target = null;
         // A missing type yields null; no schema default is consulted here, unlike the enabled
         // flag of agent items.
         target = ( org.apache.xmlbeans.SimpleValue )get_store().find_attribute_user( TYPE$0 );
         if( target == null )
         {
            return null;
         }
         return target.getStringValue();
      }
   }


   public XmlString xgetType()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         XmlString target = null;
         target = ( XmlString )get_store().find_attribute_user( TYPE$0 );
         return target;
      }
   }


   public void setType( String type )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         org.apache.xmlbeans.SimpleValue target = null;
         // Reuses an existing type attribute and creates one only when absent, keeping a single
         // type on the element.
         target = ( org.apache.xmlbeans.SimpleValue )get_store().find_attribute_user( TYPE$0 );
         if( target == null )
         {
            target = ( org.apache.xmlbeans.SimpleValue )get_store().add_attribute_user( TYPE$0 );
         }
         target.setStringValue( type );
      }
   }


   public void xsetType( XmlString type )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         XmlString target = null;
         target = ( XmlString )get_store().find_attribute_user( TYPE$0 );
         if( target == null )
         {
            target = ( XmlString )get_store().add_attribute_user( TYPE$0 );
         }
         target.set( type );
      }
   }

}
