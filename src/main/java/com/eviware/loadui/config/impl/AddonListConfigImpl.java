/*
 * Wraps a container element that holds repeated addon children in the config namespace and exposes
 * them by index, as a count, as an array snapshot and as a java.util.List. The List view keeps no
 * items of its own. Each of its operations calls the indexed methods of the outer object, which
 * take the monitor and call check_orphaned before going to the store, so changes made through the
 * view and through the outer methods are visible to each other at once.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.AddonItemConfig;
import com.eviware.loadui.config.AddonListConfig;

import java.util.AbstractList;
import java.util.List;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class AddonListConfigImpl extends XmlComplexContentImpl implements AddonListConfig
{
   private static final long serialVersionUID = 1L;
   private static final javax.xml.namespace.QName ADDON$0 = new javax.xml.namespace.QName(
         "http://eviware.com/loadui/config", "addon" );


   public AddonListConfigImpl( SchemaType sType )
   {
      super( sType );
   }


   public List<AddonItemConfig> getAddonList()
   {
      // AbstractList's add(o) delegates to add(size(), o), so appending through this view inserts
      // at the current count: with two addons, add(x) calls insertNewAddon(2) and fills the new
      // third element from x.
      final class AddonList extends AbstractList<AddonItemConfig>
      {
         @Override
         public AddonItemConfig get( int i )
         {
            return getAddonArray( i );
         }


         @Override
         public AddonItemConfig set( int i, AddonItemConfig o )
         {
            AddonItemConfig old = getAddonArray( i );
            setAddonArray( i, o );
            return old;
         }


         @Override
         public void add( int i, AddonItemConfig o )
         {
            insertNewAddon( i ).set( o );
         }


         @Override
         public AddonItemConfig remove( int i )
         {
            // Reads the element before removing it so the removed item can be returned, as
            // List.remove requires.
            AddonItemConfig old = getAddonArray( i );
            removeAddon( i );
            return old;
         }


         @Override
         public int size()
         {
            return sizeOfAddonArray();
         }
      }

      // Only creating the view is locked; its later calls lock one at a time, so a sequence such
      // as size then get is not atomic.
      synchronized( monitor() )
      {
         check_orphaned();
         return new AddonList();
      }
   }


   @Deprecated
   public AddonItemConfig[] getAddonArray()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         // Collects all addon children into a fresh array, a snapshot whose length does not follow
         // later changes to the store.
         java.util.List<AddonItemConfig> targetList = new java.util.ArrayList<AddonItemConfig>();
         get_store().find_all_element_users( ADDON$0, targetList );
         AddonItemConfig[] result = new AddonItemConfig[targetList.size()];
         targetList.toArray( result );
         return result;
      }
   }


   public AddonItemConfig getAddonArray( int i )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         AddonItemConfig target = null;
         target = ( AddonItemConfig )get_store().find_element_user( ADDON$0, i );
         if( target == null )
         {
            // An index at or past the count finds nothing and becomes IndexOutOfBoundsException,
            // which keeps the List view's get, set and remove within the List contract.
            throw new IndexOutOfBoundsException();
         }
         return target;
      }
   }


   public int sizeOfAddonArray()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         return get_store().count_elements( ADDON$0 );
      }
   }


   public void setAddonArray( AddonItemConfig[] addonArray )
   {
      check_orphaned();
      arraySetterHelper( addonArray, ADDON$0 );
   }


   public void setAddonArray( int i, AddonItemConfig addon )
   {
      generatedSetterHelperImpl( addon, ADDON$0, i,
            org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM );
   }


   public AddonItemConfig insertNewAddon( int i )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         AddonItemConfig target = null;
         target = ( AddonItemConfig )get_store().insert_element_user( ADDON$0, i );
         return target;
      }
   }


   public AddonItemConfig addNewAddon()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         AddonItemConfig target = null;
         target = ( AddonItemConfig )get_store().add_element_user( ADDON$0 );
         return target;
      }
   }


   public void removeAddon( int i )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         get_store().remove_element( ADDON$0, i );
      }
   }
}
