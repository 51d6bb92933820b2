/*
 * Holds six optional string settings (project, version and cycle, each as a name and an id) as
 * unqualified XML attributes on one element, read and written through the XMLBeans store behind
 * this object. Every attribute gets the same six accessors: a String get/set pair, an XmlString
 * xget/xset pair, an isSet test and an unset that removes it. Each accessor first locks monitor()
 * and calls check_orphaned(), then looks the attribute up by its QName. Setters add the attribute
 * when it is missing, so callers never need to create it first. Getters return null for a missing
 * attribute.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.ZephyrProjectSettingsConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ZephyrProjectSettingsConfigImpl extends XmlComplexContentImpl implements ZephyrProjectSettingsConfig
{
   private static final long serialVersionUID = 1L;
   /**
    * The empty namespace URI makes each name match an attribute with no prefix and no namespace.
    * An attribute of the same local name in some namespace would not be found by these lookups.
    */
   private static final QName PROJECT_NAME$0 = new QName( "", "projectName" );
   private static final QName PROJECT_ID$2 = new QName( "", "projectId" );
   private static final QName VERSION_NAME$4 = new QName( "", "versionName" );
   private static final QName VERSION_ID$6 = new QName( "", "versionId" );
   private static final QName CYCLE_NAME$8 = new QName( "", "cycleName" );
   private static final QName CYCLE_ID$10 = new QName( "", "cycleId" );

   /**
    * The schema type goes straight to the base class, which uses it to describe this element's
    * allowed content; no attribute is read or written here.
    */
   public ZephyrProjectSettingsConfigImpl( SchemaType sType )
   {
      super( sType );
   }

   /**
    * Gets the "projectName" attribute
    */
   public String getProjectName()
   {
      // Locking monitor() serializes this read with every other access to the same store, so a
      // concurrent set or unset cannot change the attribute between the lookup and the read below.
      synchronized( monitor() )
      {
         // check_orphaned fails the call when this object is no longer attached to its document,
         // instead of reading a store that no longer backs it.
         check_orphaned();
         SimpleValue target = null;
         // find_attribute_user yields the attribute's typed value holder, or null when the element
         // has no such attribute; the cast to SimpleValue is what exposes getStringValue.
         target = ( SimpleValue )get_store().find_attribute_user( PROJECT_NAME$0 );
         // A missing attribute maps to null rather than an empty string, so a caller can tell an
         // unset project name from one explicitly set to "".
         if( target == null )
         {
            return null;
         }
         return target.getStringValue();
      }
   }

   /**
    * Gets (as xml) the "projectName" attribute
    */
   public org.apache.xmlbeans.XmlString xgetProjectName()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         org.apache.xmlbeans.XmlString target = null;
         // Unlike getProjectName there is no null check; the looked-up XmlString is handed back as
         // is, so a missing attribute gives null and callers must test before calling methods on
         // the result.
         target = ( org.apache.xmlbeans.XmlString )get_store().find_attribute_user( PROJECT_NAME$0 );
         return target;
      }
   }

   /**
    * True if has "projectName" attribute
    */
   public boolean isSetProjectName()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         // Only presence is tested, not content: an attribute whose value is an empty string still
         // counts as set.
         return get_store().find_attribute_user( PROJECT_NAME$0 ) != null;
      }
   }

   /**
    * Sets the "projectName" attribute
    */
   public void setProjectName( java.lang.String projectName )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         SimpleValue target = null;
         // Looking up first and adding only when absent means repeated calls overwrite one
         // attribute; for example setProjectName("A") then setProjectName("B") leaves a single
         // projectName whose value is B.
         target = ( SimpleValue )get_store().find_attribute_user( PROJECT_NAME$0 );
         if( target == null )
         {
            target = ( SimpleValue )get_store().add_attribute_user( PROJECT_NAME$0 );
         }
         // The string is stored as given; nothing here trims or validates it.
         target.setStringValue( projectName );
      }
   }

   /**
    * Sets (as xml) the "projectName" attribute
    */
   public void xsetProjectName( org.apache.xmlbeans.XmlString projectName )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         org.apache.xmlbeans.XmlString target = null;
         target = ( org.apache.xmlbeans.XmlString )get_store().find_attribute_user( PROJECT_NAME$0 );
         if( target == null )
         {
            target = ( org.apache.xmlbeans.XmlString )get_store().add_attribute_user( PROJECT_NAME$0 );
         }
         // The value of the passed XmlString is written into the holder found or added above, so
         // afterwards getProjectName returns that value's string form.
         target.set( projectName );
      }
   }

   /**
    * Unsets the "projectName" attribute
    */
   public void unsetProjectName()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         // After removal isSetProjectName returns false and getProjectName and xgetProjectName
         // return null until a setter runs again.
         get_store().remove_attribute( PROJECT_NAME$0 );
      }
   }

   /**
    * Gets the "projectId" attribute
    */
   public String getProjectId()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         SimpleValue target = null;
         // The id is kept as text with no numeric parsing, so a stored value such as "0042" comes
         // back exactly as "0042".
         target = ( SimpleValue )get_store().find_attribute_user( PROJECT_ID$2 );
         if( target == null )
         {
            return null;
         }
         return target.getStringValue();
      }
   }

   /**
    * Gets (as xml) the "projectId" attribute
    */
   public org.apache.xmlbeans.XmlString xgetProjectId()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         org.apache.xmlbeans.XmlString target = null;
         // Same contract as xgetProjectName: null when the attribute is missing, otherwise the
         // store's XmlString for projectId.
         target = ( org.apache.xmlbeans.XmlString )get_store().find_attribute_user( PROJECT_ID$2 );
         return target;
      }
   }

   /**
    * True if has "projectId" attribute
    */
   public boolean isSetProjectId()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         return get_store().find_attribute_user( PROJECT_ID$2 ) != null;
      }
   }

   /**
    * Sets the "projectId" attribute
    */
   public void setProjectId( java.lang.String projectId )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         SimpleValue target = null;
         // Find-or-add as in setProjectName; the first call on an element without projectId
         // creates the attribute, later calls only replace its value.
         target = ( SimpleValue )get_store().find_attribute_user( PROJECT_ID$2 );
         if( target == null )
         {
            target = ( SimpleValue )get_store().add_attribute_user( PROJECT_ID$2 );
         }
         target.setStringValue( projectId );
      }
   }

   /**
    * Sets (as xml) the "projectId" attribute
    */
   public void xsetProjectId( org.apache.xmlbeans.XmlString projectId )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         org.apache.xmlbeans.XmlString target = null;
         target = ( org.apache.xmlbeans.XmlString )get_store().find_attribute_user( PROJECT_ID$2 );
         if( target == null )
         {
            target = ( org.apache.xmlbeans.XmlString )get_store().add_attribute_user( PROJECT_ID$2 );
         }
         target.set( projectId );
      }
   }

   /**
    * Unsets the "projectId" attribute
    */
   public void unsetProjectId()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         // Removes only projectId; projectName and the other four attributes stay untouched, since
         // each accessor works on its own QName.
         get_store().remove_attribute( PROJECT_ID$2 );
      }
   }

   /**
    * Gets the "versionName" attribute
    */
   public String getVersionName()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         SimpleValue target = null;
         // The lookup uses VERSION_NAME$4, so a mix-up of constants between accessors would
         // silently read another attribute's value.
         target = ( SimpleValue )get_store().find_attribute_user( VERSION_NAME$4 );
         if( target == null )
         {
            // As with the other getters, null here means the versionName attribute is missing, not
            // that it is empty.
            return null;
         }
         return target.getStringValue();
      }
   }

   /**
    * Gets (as xml) the "versionName" attribute
    */
   public org.apache.xmlbeans.XmlString xgetVersionName()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         org.apache.xmlbeans.XmlString target = null;
         target = ( org.apache.xmlbeans.XmlString )get_store().find_attribute_user( VERSION_NAME$4 );
         return target;
      }
   }

   /**
    * True if has "versionName" attribute
    */
   public boolean isSetVersionName()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         // Presence test only; a caller wanting a usable value should also check getVersionName
         // for an empty string.
         return get_store().find_attribute_user( VERSION_NAME$4 ) != null;
      }
   }

   /**
    * Sets the "versionName" attribute
    */
   public void setVersionName( java.lang.String versionName )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         SimpleValue target = null;
         target = ( SimpleValue )get_store().find_attribute_user( VERSION_NAME$4 );
         // When versionName is missing, add_attribute_user creates it before the value is written,
         // so setVersionName works on a fresh element too.
         if( target == null )
         {
            target = ( SimpleValue )get_store().add_attribute_user( VERSION_NAME$4 );
         }
         target.setStringValue( versionName );
      }
   }

   /**
    * Sets (as xml) the "versionName" attribute
    */
   public void xsetVersionName( org.apache.xmlbeans.XmlString versionName )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         org.apache.xmlbeans.XmlString target = null;
         target = ( org.apache.xmlbeans.XmlString )get_store().find_attribute_user( VERSION_NAME$4 );
         if( target == null )
         {
            target = ( org.apache.xmlbeans.XmlString )get_store().add_attribute_user( VERSION_NAME$4 );
         }
         target.set( versionName );
      }
   }

   /**
    * Unsets the "versionName" attribute
    */
   public void unsetVersionName()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         // Leaves versionId in place; clearing a whole version selection takes both
         // unsetVersionName and unsetVersionId.
         get_store().remove_attribute( VERSION_NAME$4 );
      }
   }

   /**
    * Gets the "versionId" attribute
    */
   public String getVersionId()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         SimpleValue target = null;
         // versionId is looked up independently of versionName; nothing here keeps the two
         // consistent, so either may be set without the other.
         target = ( SimpleValue )get_store().find_attribute_user( VERSION_ID$6 );
         if( target == null )
         {
            return null;
         }
         return target.getStringValue();
      }
   }

   /**
    * Gets (as xml) the "versionId" attribute
    */
   public org.apache.xmlbeans.XmlString xgetVersionId()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         org.apache.xmlbeans.XmlString target = null;
         // Returns the XmlString view of versionId, or null when absent, without converting it to
         // a String.
         target = ( org.apache.xmlbeans.XmlString )get_store().find_attribute_user( VERSION_ID$6 );
         return target;
      }
   }

   /**
    * True if has "versionId" attribute
    */
   public boolean isSetVersionId()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         return get_store().find_attribute_user( VERSION_ID$6 ) != null;
      }
   }

   /**
    * Sets the "versionId" attribute
    */
   public void setVersionId( java.lang.String versionId )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         SimpleValue target = null;
         target = ( SimpleValue )get_store().find_attribute_user( VERSION_ID$6 );
         if( target == null )
         {
            target = ( SimpleValue )get_store().add_attribute_user( VERSION_ID$6 );
         }
         // The id is written as text, replacing any previous value of this attribute only.
         target.setStringValue( versionId );
      }
   }

   /**
    * Sets (as xml) the "versionId" attribute
    */
   public void xsetVersionId( org.apache.xmlbeans.XmlString versionId )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         org.apache.xmlbeans.XmlString target = null;
         target = ( org.apache.xmlbeans.XmlString )get_store().find_attribute_user( VERSION_ID$6 );
         if( target == null )
         {
            target = ( org.apache.xmlbeans.XmlString )get_store().add_attribute_user( VERSION_ID$6 );
         }
         target.set( versionId );
      }
   }

   /**
    * Unsets the "versionId" attribute
    */
   public void unsetVersionId()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         // After this, isSetVersionId is false while isSetVersionName keeps its own state.
         get_store().remove_attribute( VERSION_ID$6 );
      }
   }

   /**
    * Gets the "cycleName" attribute
    */
   public String getCycleName()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         SimpleValue target = null;
         // cycleName is read like the other name attributes: monitor locked, orphan check, lookup
         // by CYCLE_NAME$8.
         target = ( SimpleValue )get_store().find_attribute_user( CYCLE_NAME$8 );
         if( target == null )
         {
            return null;
         }
         return target.getStringValue();
      }
   }

   /**
    * Gets (as xml) the "cycleName" attribute
    */
   public org.apache.xmlbeans.XmlString xgetCycleName()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         org.apache.xmlbeans.XmlString target = null;
         target = ( org.apache.xmlbeans.XmlString )get_store().find_attribute_user( CYCLE_NAME$8 );
         return target;
      }
   }

   /**
    * True if has "cycleName" attribute
    */
   public boolean isSetCycleName()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         // Returns true even for an empty cycleName; only the attribute's existence is checked.
         return get_store().find_attribute_user( CYCLE_NAME$8 ) != null;
      }
   }

   /**
    * Sets the "cycleName" attribute
    */
   public void setCycleName( java.lang.String cycleName )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         SimpleValue target = null;
         target = ( SimpleValue )get_store().find_attribute_user( CYCLE_NAME$8 );
         if( target == null )
         {
            target = ( SimpleValue )get_store().add_attribute_user( CYCLE_NAME$8 );
         }
         // Overwrites any previous cycleName; the find-or-add above ensures exactly one attribute
         // holds it.
         target.setStringValue( cycleName );
      }
   }

   /**
    * Sets (as xml) the "cycleName" attribute
    */
   public void xsetCycleName( org.apache.xmlbeans.XmlString cycleName )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         org.apache.xmlbeans.XmlString target = null;
         target = ( org.apache.xmlbeans.XmlString )get_store().find_attribute_user( CYCLE_NAME$8 );
         if( target == null )
         {
            target = ( org.apache.xmlbeans.XmlString )get_store().add_attribute_user( CYCLE_NAME$8 );
         }
         // The XmlString's value is written into the existing or newly added cycleName holder.
         target.set( cycleName );
      }
   }

   /**
    * Unsets the "cycleName" attribute
    */
   public void unsetCycleName()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         get_store().remove_attribute( CYCLE_NAME$8 );
      }
   }

   /**
    * Gets the "cycleId" attribute
    */
   public String getCycleId()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         SimpleValue target = null;
         // cycleId is kept separately from cycleName and read with its own QName; neither getter
         // consults the other attribute.
         target = ( SimpleValue )get_store().find_attribute_user( CYCLE_ID$10 );
         if( target == null )
         {
            return null;
         }
         return target.getStringValue();
      }
   }

   /**
    * Gets (as xml) the "cycleId" attribute
    */
   public org.apache.xmlbeans.XmlString xgetCycleId()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         org.apache.xmlbeans.XmlString target = null;
         target = ( org.apache.xmlbeans.XmlString )get_store().find_attribute_user( CYCLE_ID$10 );
         // Callers receive null when cycleId is missing and must check before using the result.
         return target;
      }
   }

   /**
    * True if has "cycleId" attribute
    */
   public boolean isSetCycleId()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         return get_store().find_attribute_user( CYCLE_ID$10 ) != null;
      }
   }

   /**
    * Sets the "cycleId" attribute
    */
   public void setCycleId( java.lang.String cycleId )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         SimpleValue target = null;
         target = ( SimpleValue )get_store().find_attribute_user( CYCLE_ID$10 );
         if( target == null )
         {
            target = ( SimpleValue )get_store().add_attribute_user( CYCLE_ID$10 );
         }
         // As with every setter here, a missing attribute is created first, so the order of set
         // calls across the six attributes does not matter.
         target.setStringValue( cycleId );
      }
   }

   /**
    * Sets (as xml) the "cycleId" attribute
    */
   public void xsetCycleId( org.apache.xmlbeans.XmlString cycleId )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         org.apache.xmlbeans.XmlString target = null;
         target = ( org.apache.xmlbeans.XmlString )get_store().find_attribute_user( CYCLE_ID$10 );
         if( target == null )
         {
            target = ( org.apache.xmlbeans.XmlString )get_store().add_attribute_user( CYCLE_ID$10 );
         }
         target.set( cycleId );
      }
   }

   /**
    * Unsets the "cycleId" attribute
    */
   public void unsetCycleId()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         // Removes cycleId only; afterwards getCycleId returns null while cycleName keeps whatever
         // value it had.
         get_store().remove_attribute( CYCLE_ID$10 );
      }
   }
}
