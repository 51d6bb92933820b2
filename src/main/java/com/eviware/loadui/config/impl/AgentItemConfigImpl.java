/*
 * Adds two unqualified attributes, url and enabled, on top of the inherited model item mapping.
 * Each attribute has a string or boolean accessor, an XmlString or XmlBoolean view, a presence
 * test and a removal, all locked on the monitor and guarded by check_orphaned. The two differ when
 * absent: url reads as null, while enabled falls back to the schema's default value and then to
 * false.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.AgentItemConfig;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlString;

public class AgentItemConfigImpl extends ModelItemConfigImpl implements AgentItemConfig
{
   private static final long serialVersionUID = 1L;
   private static final javax.xml.namespace.QName URL$2 = new javax.xml.namespace.QName( "", "url" );
   private static final javax.xml.namespace.QName ENABLED$4 = new javax.xml.namespace.QName( "", "enabled" );


   public AgentItemConfigImpl( SchemaType sType )
   {
      super( sType );
   }


   public String getUrl()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         org.apache.xmlbeans.SimpleValue target = null;
         // A missing url is returned as null; isSetUrl tells that case apart from a url stored as
         // the empty string.
         target = ( org.apache.xmlbeans.SimpleValue )get_store().find_attribute_user( URL$2 );
         if( target == null )
         {
            return null;
         }
         return target.getStringValue();
      }
   }


   public XmlString xgetUrl()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         XmlString target = null;
         target = ( XmlString )get_store().find_attribute_user( URL$2 );
         return target;
      }
   }


   public boolean isSetUrl()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         return get_store().find_attribute_user( URL$2 ) != null;
      }
   }


   public void setUrl( String url )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         org.apache.xmlbeans.SimpleValue target = null;
         // Creates the url attribute only when it is not already present, so repeated calls
         // overwrite the one attribute.
         target = ( org.apache.xmlbeans.SimpleValue )get_store().find_attribute_user( URL$2 );
         if( target == null )
         {
            target = ( org.apache.xmlbeans.SimpleValue )get_store().add_attribute_user( URL$2 );
         }
         target.setStringValue( url );
      }
   }


   public void xsetUrl( XmlString url )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         XmlString target = null;
         target = ( XmlString )get_store().find_attribute_user( URL$2 );
         if( target == null )
         {
            target = ( XmlString )get_store().add_attribute_user( URL$2 );
         }
         target.set( url );
      }
   }


   public void unsetUrl()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         get_store().remove_attribute( URL$2 );
      }
   }


   public boolean getEnabled()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         org.apache.xmlbeans.SimpleValue target = null;
         // The value is resolved in order from the explicit attribute, then the default declared
         // for enabled in the schema, then false; with no attribute and no declared default the
         // agent reads as disabled.
         target = ( org.apache.xmlbeans.SimpleValue )get_store().find_attribute_user( ENABLED$4 );
         if( target == null )
         {
            target = ( org.apache.xmlbeans.SimpleValue )get_default_attribute_value( ENABLED$4 );
         }
         if( target == null )
         {
            return false;
         }
         return target.getBooleanValue();
      }
   }


   public XmlBoolean xgetEnabled()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         XmlBoolean target = null;
         target = ( XmlBoolean )get_store().find_attribute_user( ENABLED$4 );
         if( target == null )
         {
            // Can still return null when the attribute is absent and the schema declares no
            // default, a case that getEnabled turns into false.
            target = ( XmlBoolean )get_default_attribute_value( ENABLED$4 );
         }
         return target;
      }
   }


   public boolean isSetEnabled()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         // Tests only the explicit attribute, so it can be false while getEnabled returns true
         // from a schema default.
         return get_store().find_attribute_user( ENABLED$4 ) != null;
      }
   }


   public void setEnabled( boolean enabled )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         org.apache.xmlbeans.SimpleValue target = null;
         target = ( org.apache.xmlbeans.SimpleValue )get_store().find_attribute_user( ENABLED$4 );
         if( target == null )
         {
            target = ( org.apache.xmlbeans.SimpleValue )get_store().add_attribute_user( ENABLED$4 );
         }
         // Writes an explicit value even when it equals the default, after which isSetEnabled is
         // true.
         target.setBooleanValue( enabled );
      }
   }


   public void xsetEnabled( XmlBoolean enabled )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         XmlBoolean target = null;
         target = ( XmlBoolean )get_store().find_attribute_user( ENABLED$4 );
         if( target == null )
         {
            target = ( XmlBoolean )get_store().add_attribute_user( ENABLED$4 );
         }
         target.set( enabled );
      }
   }


   public void unsetEnabled()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         // After removal, getEnabled again takes its value from the schema default, or false if
         // there is none.
         get_store().remove_attribute( ENABLED$4 );
      }
   }
}
