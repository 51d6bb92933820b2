/*
 * Exposes the repeated "dashboardTile" child elements of a tiles container as an indexed
 * collection backed by the XmlBeans store. Indexed accessors read, replace, insert, append and
 * remove tiles by position, counting only elements with that name. getDashboardTileArray() returns
 * a snapshot array, while getDashboardTileList() returns a live List whose operations call those
 * indexed accessors. Most methods lock monitor() and call check_orphaned() before reaching the
 * store.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.DashboardTileConfig;
import com.eviware.soapui.config.DashboardTilesConfig;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A complex type holding the "dashboardTile" elements.
 */
public class DashboardTilesConfigImpl extends XmlComplexContentImpl implements DashboardTilesConfig {
  private static final long serialVersionUID = 1L;

  public DashboardTilesConfigImpl(SchemaType sType) {
    super(sType);
  }

  private static final QName DASHBOARDTILE$0 = new QName("http://eviware.com/soapui/config", "dashboardTile");

  /**
   * Gets array of all "dashboardTile" elements
   */
  @Deprecated
  public DashboardTileConfig[] getDashboardTileArray() {
    synchronized (monitor()) {
      check_orphaned();
      // Collects every matching element into a fresh list and copies it into an array of the same
      // size, so tiles added or removed later do not change the returned array; an empty container
      // gives a zero-length array.
      java.util.List targetList = new java.util.ArrayList();
      get_store().find_all_element_users(DASHBOARDTILE$0, targetList);
      DashboardTileConfig[] result = new DashboardTileConfig[targetList.size()];
      targetList.toArray(result);
      return result;
    }
  }

  /**
   * Gets a List of "dashboardTile" elements
   */
  public List<DashboardTileConfig> getDashboardTileList() {
    // Holds no state of its own: every call goes back to the enclosing object, so the list
    // reflects changes made through the other accessors, and its size is recounted on each call.
    final class DashboardTileList extends AbstractList<DashboardTileConfig> {
      public DashboardTileConfig get(int i) {
        return DashboardTilesConfigImpl.this.getDashboardTileArray(i);
      }

      public DashboardTileConfig set(int i, DashboardTileConfig o) {
        DashboardTileConfig old = DashboardTilesConfigImpl.this.getDashboardTileArray(i);
        DashboardTilesConfigImpl.this.setDashboardTileArray(i, o);
        return old;
      }

      public void add(int i, DashboardTileConfig o) {
        // Inserts a new empty tile at i, then set() fills it from o, so the list holds the newly
        // created element, not o itself.
        DashboardTilesConfigImpl.this.insertNewDashboardTile(i).set(o);
      }

      public DashboardTileConfig remove(int i) {
        // The tile is fetched before removal so it can be returned; an out-of-range i throws from
        // getDashboardTileArray before anything is removed.
        DashboardTileConfig old = DashboardTilesConfigImpl.this.getDashboardTileArray(i);
        DashboardTilesConfigImpl.this.removeDashboardTile(i);
        return old;
      }

      public int size() {
        return sizeOfDashboardTileArray();
      }
    }
    ;

    // The list is created inside the lock after the orphan check, but its later operations are
    // guarded only by the locks in the methods they call.
    synchronized (monitor()) {
      check_orphaned();
      return new DashboardTileList();
    }
  }

  /**
   * Gets ith "dashboardTile" element
   */
  public DashboardTileConfig getDashboardTileArray(int i) {
    synchronized (monitor()) {
      check_orphaned();
      DashboardTileConfig target = null;
      target = (DashboardTileConfig) get_store().find_element_user(DASHBOARDTILE$0, i);
      // The store returns null for an index past the last tile, and that is turned into
      // IndexOutOfBoundsException; for example, i = 3 with three tiles (indexes 0 to 2) throws.
      if (target == null) {
        throw new IndexOutOfBoundsException();
      }
      return target;
    }
  }

  /**
   * Returns number of "dashboardTile" element
   */
  public int sizeOfDashboardTileArray() {
    synchronized (monitor()) {
      check_orphaned();
      return get_store().count_elements(DASHBOARDTILE$0);
    }
  }

  /**
   * Sets array of all "dashboardTile" element
   */
  public void setDashboardTileArray(DashboardTileConfig[] dashboardTileArray) {
    check_orphaned();
    // Replaces the whole sequence of dashboardTile elements with the contents of the given array.
    arraySetterHelper(dashboardTileArray, DASHBOARDTILE$0);
  }

  /**
   * Sets ith "dashboardTile" element
   */
  public void setDashboardTileArray(int i, DashboardTileConfig dashboardTile) {
    // The array-item kind makes the helper write into the existing tile at position i rather than
    // append.
    generatedSetterHelperImpl(dashboardTile, DASHBOARDTILE$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
  }

  /**
   * Inserts and returns a new empty value (as xml) as the ith "dashboardTile" element
   */
  public DashboardTileConfig insertNewDashboardTile(int i) {
    synchronized (monitor()) {
      check_orphaned();
      DashboardTileConfig target = null;
      // Inserts before the tile now at i and shifts later tiles up by one; for example, inserting
      // at 1 among tiles 0, 1 and 2 moves the old tile 1 to index 2.
      target = (DashboardTileConfig) get_store().insert_element_user(DASHBOARDTILE$0, i);
      return target;
    }
  }

  /**
   * Appends and returns a new empty value (as xml) as the last "dashboardTile" element
   */
  public DashboardTileConfig addNewDashboardTile() {
    synchronized (monitor()) {
      check_orphaned();
      DashboardTileConfig target = null;
      // The new tile lands after the last one, so its index equals the tile count before the call.
      target = (DashboardTileConfig) get_store().add_element_user(DASHBOARDTILE$0);
      return target;
    }
  }

  /**
   * Removes the ith "dashboardTile" element
   */
  public void removeDashboardTile(int i) {
    synchronized (monitor()) {
      check_orphaned();
      // Later tiles shift down by one, so an index held across this call may now point to a
      // different tile.
      get_store().remove_element(DASHBOARDTILE$0, i);
    }
  }
}
