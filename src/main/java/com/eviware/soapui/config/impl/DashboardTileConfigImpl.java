/*
 * Binds one dashboard tile XML element to typed Java accessors: an optional "settings" child
 * element holding arbitrary XML, plus three string attributes, "tileId", "tileType" and "name".
 * The values live in the XmlBeans store reached through get_store(). The static fields hold only
 * the qualified names used to look those items up. Most accessors lock monitor() and call
 * check_orphaned() before touching the store, so callers sharing one document are serialised. Each
 * attribute has a plain string form (get/set) and an XmlString form (xget/xset), and both work on
 * the same stored attribute node, so a value written through one is read back through the other.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.DashboardTileConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class DashboardTileConfigImpl extends XmlComplexContentImpl implements DashboardTileConfig {
  private static final long serialVersionUID = 1L;

  public DashboardTileConfigImpl(SchemaType sType) {
    super(sType);
  }

  /**
   * The settings element name carries the config namespace, while the three attribute names below
   * use the empty namespace, so in the XML those attributes appear without a prefix.
   */
  private static final QName SETTINGS$0 = new QName("http://eviware.com/soapui/config", "settings");
  private static final QName TILEID$2 = new QName("", "tileId");
  private static final QName TILETYPE$4 = new QName("", "tileType");
  private static final QName NAME$6 = new QName("", "name");

  /**
   * Gets the "settings" element
   */
  public XmlObject getSettings() {
    synchronized (monitor()) {
      check_orphaned();
      XmlObject target = null;
      // Index 0 asks for the first settings child; when there is none the store gives null, which
      // is handed back to the caller rather than raising an error.
      target = (XmlObject) get_store().find_element_user(SETTINGS$0, 0);
      if (target == null) {
        return null;
      }
      return target;
    }
  }

  /**
   * True if has "settings" element
   */
  public boolean isSetSettings() {
    synchronized (monitor()) {
      check_orphaned();
      // Counts matching children instead of fetching one, so presence is known without building an
      // object for the child.
      return get_store().count_elements(SETTINGS$0) != 0;
    }
  }

  /**
   * Sets the "settings" element
   */
  public void setSettings(XmlObject settings) {
    // The singleton kind tells the helper to write into the first settings element, the same one
    // getSettings reads, creating it when absent.
    generatedSetterHelperImpl(settings, SETTINGS$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
  }

  /**
   * Appends and returns a new empty "settings" element
   */
  public XmlObject addNewSettings() {
    synchronized (monitor()) {
      check_orphaned();
      XmlObject target = null;
      // add_element_user appends, so calling this while a settings element already exists leaves
      // two of them, and getSettings and unsetSettings still reach only the first.
      target = (XmlObject) get_store().add_element_user(SETTINGS$0);
      return target;
    }
  }

  /**
   * Unsets the "settings" element
   */
  public void unsetSettings() {
    synchronized (monitor()) {
      check_orphaned();
      // Removes only the first settings element (index 0), leaving any later ones in place.
      get_store().remove_element(SETTINGS$0, 0);
    }
  }

  /**
   * Gets the "tileId" attribute
   */
  public java.lang.String getTileId() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // find_attribute_user yields null for a missing attribute, so an absent tileId reads as null
      // instead of causing an exception.
      target = (SimpleValue) get_store().find_attribute_user(TILEID$2);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

  /**
   * Gets (as xml) the "tileId" attribute
   */
  public org.apache.xmlbeans.XmlString xgetTileId() {
    synchronized (monitor()) {
      check_orphaned();
      org.apache.xmlbeans.XmlString target = null;
      // Returns the typed attribute node itself, or null when tileId is missing.
      target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(TILEID$2);
      return target;
    }
  }

  /**
   * True if has "tileId" attribute
   */
  public boolean isSetTileId() {
    synchronized (monitor()) {
      check_orphaned();
      // Presence means the attribute lookup found a node, which matches when getTileId stops
      // returning null.
      return get_store().find_attribute_user(TILEID$2) != null;
    }
  }

  /**
   * Sets the "tileId" attribute
   */
  public void setTileId(java.lang.String tileId) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue) get_store().find_attribute_user(TILEID$2);
      // Creates the attribute only when the lookup finds none, so repeated calls update a single
      // tileId instead of adding duplicates.
      if (target == null) {
        target = (SimpleValue) get_store().add_attribute_user(TILEID$2);
      }
      target.setStringValue(tileId);
    }
  }

  /**
   * Sets (as xml) the "tileId" attribute
   */
  public void xsetTileId(org.apache.xmlbeans.XmlString tileId) {
    synchronized (monitor()) {
      check_orphaned();
      org.apache.xmlbeans.XmlString target = null;
      target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(TILEID$2);
      if (target == null) {
        target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(TILEID$2);
      }
      // set() transfers the value of the given XmlString into the stored attribute node, which was
      // looked up or created just above.
      target.set(tileId);
    }
  }

  /**
   * Unsets the "tileId" attribute
   */
  public void unsetTileId() {
    synchronized (monitor()) {
      check_orphaned();
      // After this, getTileId and xgetTileId return null and isSetTileId returns false until the
      // attribute is set again.
      get_store().remove_attribute(TILEID$2);
    }
  }

  /**
   * Gets the "tileType" attribute
   */
  public java.lang.String getTileType() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Same lookup as for tileId; an absent tileType reads as null.
      target = (SimpleValue) get_store().find_attribute_user(TILETYPE$4);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

  /**
   * Gets (as xml) the "tileType" attribute
   */
  public org.apache.xmlbeans.XmlString xgetTileType() {
    synchronized (monitor()) {
      check_orphaned();
      org.apache.xmlbeans.XmlString target = null;
      target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(TILETYPE$4);
      return target;
    }
  }

  /**
   * True if has "tileType" attribute
   */
  public boolean isSetTileType() {
    synchronized (monitor()) {
      check_orphaned();
      return get_store().find_attribute_user(TILETYPE$4) != null;
    }
  }

  /**
   * Sets the "tileType" attribute
   */
  public void setTileType(java.lang.String tileType) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue) get_store().find_attribute_user(TILETYPE$4);
      // Find-or-create keeps exactly one tileType attribute across repeated calls.
      if (target == null) {
        target = (SimpleValue) get_store().add_attribute_user(TILETYPE$4);
      }
      target.setStringValue(tileType);
    }
  }

  /**
   * Sets (as xml) the "tileType" attribute
   */
  public void xsetTileType(org.apache.xmlbeans.XmlString tileType) {
    synchronized (monitor()) {
      check_orphaned();
      org.apache.xmlbeans.XmlString target = null;
      target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(TILETYPE$4);
      // Creates the attribute on first use, then copies the XmlString value in.
      if (target == null) {
        target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(TILETYPE$4);
      }
      target.set(tileType);
    }
  }

  /**
   * Unsets the "tileType" attribute
   */
  public void unsetTileType() {
    synchronized (monitor()) {
      check_orphaned();
      get_store().remove_attribute(TILETYPE$4);
    }
  }

  /**
   * Gets the "name" attribute
   */
  public java.lang.String getName() {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      // Same lookup as for the other attributes; an absent name reads as null.
      target = (SimpleValue) get_store().find_attribute_user(NAME$6);
      if (target == null) {
        return null;
      }
      return target.getStringValue();
    }
  }

  /**
   * Gets (as xml) the "name" attribute
   */
  public org.apache.xmlbeans.XmlString xgetName() {
    synchronized (monitor()) {
      check_orphaned();
      org.apache.xmlbeans.XmlString target = null;
      target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(NAME$6);
      return target;
    }
  }

  /**
   * True if has "name" attribute
   */
  public boolean isSetName() {
    synchronized (monitor()) {
      check_orphaned();
      return get_store().find_attribute_user(NAME$6) != null;
    }
  }

  /**
   * Sets the "name" attribute
   */
  public void setName(java.lang.String name) {
    synchronized (monitor()) {
      check_orphaned();
      SimpleValue target = null;
      target = (SimpleValue) get_store().find_attribute_user(NAME$6);
      // Creates the name attribute only when it is missing, then overwrites its text.
      if (target == null) {
        target = (SimpleValue) get_store().add_attribute_user(NAME$6);
      }
      target.setStringValue(name);
    }
  }

  /**
   * Sets (as xml) the "name" attribute
   */
  public void xsetName(org.apache.xmlbeans.XmlString name) {
    synchronized (monitor()) {
      check_orphaned();
      org.apache.xmlbeans.XmlString target = null;
      target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(NAME$6);
      // As with the other xset methods, the node is found or added before set() is called on it.
      if (target == null) {
        target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(NAME$6);
      }
      target.set(name);
    }
  }

  /**
   * Unsets the "name" attribute
   */
  public void unsetName() {
    synchronized (monitor()) {
      check_orphaned();
      // Removes the name attribute; later reads report it as unset.
      get_store().remove_attribute(NAME$6);
    }
  }
}
