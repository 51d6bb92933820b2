/*
 * Maps a canvas element with two repeated child sequences in the config namespace, components and
 * connections, on top of the inherited model item mapping. Each sequence has the same operations:
 * indexed get and set, a count, insert at an index, append, remove at an index, whole-array get
 * and set, and a live List view. The List views pass every call to the indexed methods, which lock
 * the monitor and call check_orphaned, so they reflect the current store. The two sequences are
 * stored under separate names and indexed independently.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.CanvasItemConfig;
import com.eviware.loadui.config.ComponentItemConfig;
import com.eviware.loadui.config.ConnectionConfig;

import java.util.AbstractList;
import java.util.List;

import org.apache.xmlbeans.SchemaType;

public class CanvasItemConfigImpl extends ModelItemConfigImpl implements CanvasItemConfig
{
   private static final long serialVersionUID = 1L;
   private static final javax.xml.namespace.QName COMPONENT$0 = new javax.xml.namespace.QName(
         "http://eviware.com/loadui/config", "component" );
   private static final javax.xml.namespace.QName CONNECTION$2 = new javax.xml.namespace.QName(
         "http://eviware.com/loadui/config", "connection" );


   public CanvasItemConfigImpl( SchemaType sType )
   {
      super( sType );
   }


   public List<ComponentItemConfig> getComponentList()
   {
      // Index arguments count only component children: get(0) is the first component wherever the
      // connection children sit.
      final class ComponentList extends AbstractList<ComponentItemConfig>
      {
         @Override
         public ComponentItemConfig get( int i )
         {
            return getComponentArray( i );
         }


         @Override
         public ComponentItemConfig set( int i, ComponentItemConfig o )
         {
            ComponentItemConfig old = getComponentArray( i );
            setComponentArray( i, o );
            return old;
         }


         @Override
         public void add( int i, ComponentItemConfig o )
         {
            // Inserts a new empty component at i, shifting later ones up, then fills it from o;
            // with three components, add(1, x) moves the old second component to index 2.
            insertNewComponent( i ).set( o );
         }


         @Override
         public ComponentItemConfig remove( int i )
         {
            // The old element is read before removal so it can be returned; an invalid i throws
            // from getComponentArray before anything is removed.
            ComponentItemConfig old = getComponentArray( i );
            removeComponent( i );
            return old;
         }


         @Override
         public int size()
         {
            return sizeOfComponentArray();
         }
      }

      // Locking covers only the creation of the view; each later call locks on its own, so
      // iterating while another thread edits the canvas can meet shifted indexes.
      synchronized( monitor() )
      {
         check_orphaned();
         return new ComponentList();
      }
   }


   @Deprecated
   public ComponentItemConfig[] getComponentArray()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         // Returns a snapshot array whose length does not change with later inserts or removals in
         // the store.
         java.util.List<ComponentItemConfig> targetList = new java.util.ArrayList<ComponentItemConfig>();
         get_store().find_all_element_users( COMPONENT$0, targetList );
         ComponentItemConfig[] result = new ComponentItemConfig[targetList.size()];
         targetList.toArray( result );
         return result;
      }
   }


   public ComponentItemConfig getComponentArray( int i )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         ComponentItemConfig target = null;
         target = ( ComponentItemConfig )get_store().find_element_user( COMPONENT$0, i );
         // An absent index becomes IndexOutOfBoundsException rather than null, so callers must
         // compare with sizeOfComponentArray when the index may be out of range.
         if( target == null )
         {
            throw new IndexOutOfBoundsException();
         }
         return target;
      }
   }


   public int sizeOfComponentArray()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         return get_store().count_elements( COMPONENT$0 );
      }
   }


   public void setComponentArray( ComponentItemConfig[] componentArray )
   {
      check_orphaned();
      // Replaces the whole component sequence with the array's items; an empty array leaves the
      // canvas with no components.
      arraySetterHelper( componentArray, COMPONENT$0 );
   }


   public void setComponentArray( int i, ComponentItemConfig component )
   {
      // The array-item kind writes into the existing component at i instead of inserting one, so
      // the count stays the same.
      generatedSetterHelperImpl( component, COMPONENT$0, i,
            org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM );
   }


   public ComponentItemConfig insertNewComponent( int i )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         ComponentItemConfig target = null;
         target = ( ComponentItemConfig )get_store().insert_element_user( COMPONENT$0, i );
         return target;
      }
   }


   public ComponentItemConfig addNewComponent()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         ComponentItemConfig target = null;
         // Appends after the last component, the same as insertNewComponent at the current count.
         target = ( ComponentItemConfig )get_store().add_element_user( COMPONENT$0 );
         return target;
      }
   }


   public void removeComponent( int i )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         get_store().remove_element( COMPONENT$0, i );
      }
   }


   public List<ConnectionConfig> getConnectionList()
   {
      final class ConnectionList extends AbstractList<ConnectionConfig>
      {
         @Override
         public ConnectionConfig get( int i )
         {
            return getConnectionArray( i );
         }


         @Override
         public ConnectionConfig set( int i, ConnectionConfig o )
         {
            ConnectionConfig old = getConnectionArray( i );
            setConnectionArray( i, o );
            return old;
         }


         @Override
         public void add( int i, ConnectionConfig o )
         {
            // Same insert-then-fill sequence as for components, applied only to the connection
            // children.
            insertNewConnection( i ).set( o );
         }


         @Override
         public ConnectionConfig remove( int i )
         {
            ConnectionConfig old = getConnectionArray( i );
            removeConnection( i );
            return old;
         }


         @Override
         public int size()
         {
            return sizeOfConnectionArray();
         }
      }

      synchronized( monitor() )
      {
         check_orphaned();
         return new ConnectionList();
      }
   }


   @Deprecated
   public ConnectionConfig[] getConnectionArray()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         java.util.List<ConnectionConfig> targetList = new java.util.ArrayList<ConnectionConfig>();
         get_store().find_all_element_users( CONNECTION$2, targetList );
         ConnectionConfig[] result = new ConnectionConfig[targetList.size()];
         targetList.toArray( result );
         return result;
      }
   }


   public ConnectionConfig getConnectionArray( int i )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         ConnectionConfig target = null;
         // Connection indexes are independent of component indexes; connection 0 is the first
         // connection child whatever components exist.
         target = ( ConnectionConfig )get_store().find_element_user( CONNECTION$2, i );
         if( target == null )
         {
            throw new IndexOutOfBoundsException();
         }
         return target;
      }
   }


   public int sizeOfConnectionArray()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         return get_store().count_elements( CONNECTION$2 );
      }
   }


   public void setConnectionArray( ConnectionConfig[] connectionArray )
   {
      check_orphaned();
      // Replaces all connections and leaves the component children untouched.
      arraySetterHelper( connectionArray, CONNECTION$2 );
   }


   public void setConnectionArray( int i, ConnectionConfig connection )
   {
      generatedSetterHelperImpl( connection, CONNECTION$2, i,
            org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM );
   }


   public ConnectionConfig insertNewConnection( int i )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         ConnectionConfig target = null;
         target = ( ConnectionConfig )get_store().insert_element_user( CONNECTION$2, i );
         return target;
      }
   }


   public ConnectionConfig addNewConnection()
   {
      synchronized( monitor() )
      {
         check_orphaned();
         ConnectionConfig target = null;
         target = ( ConnectionConfig )get_store().add_element_user( CONNECTION$2 );
         return target;
      }
   }


   public void removeConnection( int i )
   {
      synchronized( monitor() )
      {
         check_orphaned();
         // Shifts later connections down by one: removing index 0 of three leaves the former
         // second connection at index 0.
         get_store().remove_element( CONNECTION$2, i );
      }
   }
}
