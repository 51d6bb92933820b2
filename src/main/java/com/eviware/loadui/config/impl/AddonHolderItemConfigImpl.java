/*
 * Maps an XML element in the config namespace to typed accessors: three optional child elements
 * (properties, attributes, addons) and an unqualified id attribute. Every accessor takes the
 * object's monitor and calls check_orphaned before it reads or writes through get_store(), so a
 * node that has been detached from its document fails before touching the store. The child getters
 * return null when the element is absent. The addNew methods append a fresh empty child, and the
 * set methods write into the first occurrence. The id attribute has a string view, an XmlString
 * view, a presence test and a removal.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.AddonHolderItemConfig;
import com.eviware.loadui.config.AddonListConfig;
import com.eviware.loadui.config.PropertyListConfig;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AddonHolderItemConfigImpl extends XmlComplexContentImpl implements AddonHolderItemConfig
{
   private static final long serialVersionUID = 1L;
   /**
    * Child element names are qualified by the config namespace, while the id attribute below uses
    * the empty namespace, so it is matched only as an unprefixed attribute.
    */
   private static final javax.xml.namespace.QName PROPERTIES$0 = new javax.xml.namespace.QName(
         "http://eviware.com/loadui/config", "properties" );
   private static final javax.xml.namespace.QName ATTRIBUTES$2 = new javax.xml.namespace.QName(
         "http://eviware.com/loadui/config", "attributes" );
   private static final javax.xml.namespace.QName ADDONS$4 = new javax.xml.namespace.QName(
         "http://eviware.com/loadui/config", "addons" );
   private static final javax.xml.namespace.QName ID$6 = new javax.xml.namespace.QName( "", "id" );


   /**
    * Passes the schema type straight to the XmlBeans base; the class keeps no instance state of
    * its own beyond what the base holds.
    */
   public AddonHolderItemConfigImpl( SchemaType sType )
   {
      super( sType );
   }


   public PropertyListConfig getProperties()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         PropertyListConfig target = null;
         // Index 0 selects the first properties child; if the document holds more than one, the
         // others cannot be reached through this getter.
         target = ( PropertyListConfig )get_store().find_element_user( PROPERTIES$0, 0 );
         if( target == null )
         {
            return null;
         }
         return target;
      }
   }


   public void setProperties( PropertyListConfig properties )
   {
      // The singleton kind makes the helper reuse the first properties child when present and add
      // one otherwise, so repeated calls keep a single child.
      generatedSetterHelperImpl( properties, PROPERTIES$0, 0,
            org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON );
   }


   public PropertyListConfig addNewProperties()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         PropertyListConfig target = null;
         // add_element_user appends unconditionally, so calling this when a properties child
         // already exists yields a second one that getProperties will not return.
         target = ( PropertyListConfig )get_store().add_element_user( PROPERTIES$0 );
         return target;
      }
   }


   public PropertyListConfig getAttributes()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         PropertyListConfig target = null;
         // Same lookup as getProperties but under the attributes name; both are
         // PropertyListConfig, so the two differ only by element name.
         target = ( PropertyListConfig )get_store().find_element_user( ATTRIBUTES$2, 0 );
         if( target == null )
         {
            return null;
         }
         return target;
      }
   }


   public void setAttributes( PropertyListConfig attributes )
   {
      generatedSetterHelperImpl( attributes, ATTRIBUTES$2, 0,
            org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON );
   }


   public PropertyListConfig addNewAttributes()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         PropertyListConfig target = null;
         target = ( PropertyListConfig )get_store().add_element_user( ATTRIBUTES$2 );
         return target;
      }
   }


   public AddonListConfig getAddons()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         AddonListConfig target = null;
         // Returns null rather than an empty list when no addons child exists, so callers that
         // want to add items must call addNewAddons first.
         target = ( AddonListConfig )get_store().find_element_user( ADDONS$4, 0 );
         if( target == null )
         {
            return null;
         }
         return target;
      }
   }


   public void setAddons( AddonListConfig addons )
   {
      generatedSetterHelperImpl( addons, ADDONS$4, 0,
            org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON );
   }


   public AddonListConfig addNewAddons()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         AddonListConfig target = null;
         target = ( AddonListConfig )get_store().add_element_user( ADDONS$4 );
         return target;
      }
   }


   public String getId()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         org.apache.xmlbeans.SimpleValue target = null;
         // A missing id attribute gives a null target, which is returned as a null string rather
         // than an empty one.
         target = ( org.apache.xmlbeans.SimpleValue )get_store().find_attribute_user( ID$6 );
         if( target == null )
         {
            return null;
         }
         return target.getStringValue();
      }
   }


   public XmlString xgetId()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         XmlString target = null;
         // Unlike getId, the raw XmlString is returned, so a missing attribute gives null and a
         // present one can be edited in place.
         target = ( XmlString )get_store().find_attribute_user( ID$6 );
         return target;
      }
   }


   public boolean isSetId()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         // Checks presence only; an id set to the empty string still counts as set.
         return get_store().find_attribute_user( ID$6 ) != null;
      }
   }


   public void setId( String id )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         org.apache.xmlbeans.SimpleValue target = null;
         // Looks up the attribute first and adds it only when missing, so setting the id twice
         // rewrites one attribute instead of adding a duplicate.
         target = ( org.apache.xmlbeans.SimpleValue )get_store().find_attribute_user( ID$6 );
         if( target == null )
         {
            target = ( org.apache.xmlbeans.SimpleValue )get_store().add_attribute_user( ID$6 );
         }
         target.setStringValue( id );
      }
   }


   public void xsetId( XmlString id )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         XmlString target = null;
         target = ( XmlString )get_store().find_attribute_user( ID$6 );
         if( target == null )
         {
            target = ( XmlString )get_store().add_attribute_user( ID$6 );
         }
         // The stored attribute takes its value from the given XmlString, created first if absent,
         // as in setId.
         target.set( id );
      }
   }


   public void unsetId()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         // After removal isSetId is false and getId returns null.
         get_store().remove_attribute( ID$6 );
      }
   }
}
