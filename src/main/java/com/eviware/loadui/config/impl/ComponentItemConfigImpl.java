package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.ComponentItemConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

public class ComponentItemConfigImpl extends ModelItemConfigImpl implements ComponentItemConfig {
   private static final long serialVersionUID = 1L;

   private static final QName TYPE$0 = new QName("", "type");
   private static final QName CATEGORY$2 = new QName("", "category");

   public ComponentItemConfigImpl(SchemaType sType) {
      super(sType);
   }

   public String getType() {
      synchronized (monitor()) {
         check_orphaned();
         SimpleValue target = null;
         target = (SimpleValue) get_store().find_attribute_user(TYPE$0);
         if (target == null) {
            return null;
         }
         return target.getStringValue();
      }
   }

   public XmlString xgetType() {
      synchronized (monitor()) {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_attribute_user(TYPE$0);
         return target;
      }
   }

   public void setType(String type) {
      synchronized (monitor()) {
         check_orphaned();
         SimpleValue target = null;
         target = (SimpleValue) get_store().find_attribute_user(TYPE$0);
         if (target == null) {
            target = (SimpleValue) get_store().add_attribute_user(TYPE$0);
         }
         target.setStringValue(type);
      }
   }

   public void xsetType(XmlString type) {
      synchronized (monitor()) {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_attribute_user(TYPE$0);
         if (target == null) {
            target = (XmlString) get_store().add_attribute_user(TYPE$0);
         }
         target.set(type);
      }
   }

   public String getCategory() {
      synchronized (monitor()) {
         check_orphaned();
         SimpleValue target = null;
         target = (SimpleValue) get_store().find_attribute_user(CATEGORY$2);
         if (target == null) {
            return null;
         }
         return target.getStringValue();
      }
   }

   public XmlString xgetCategory() {
      synchronized (monitor()) {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_attribute_user(CATEGORY$2);
         return target;
      }
   }

   public boolean isSetCategory() {
      synchronized (monitor()) {
         check_orphaned();
         return get_store().find_attribute_user(CATEGORY$2) != null;
      }
   }

   public void setCategory(String category) {
      synchronized (monitor()) {
         check_orphaned();
         SimpleValue target = null;
         target = (SimpleValue) get_store().find_attribute_user(CATEGORY$2);
         if (target == null) {
            target = (SimpleValue) get_store().add_attribute_user(CATEGORY$2);
         }
         target.setStringValue(category);
      }
   }

   public void xsetCategory(XmlString category) {
      synchronized (monitor()) {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_attribute_user(CATEGORY$2);
         if (target == null) {
            target = (XmlString) get_store().add_attribute_user(CATEGORY$2);
         }
         target.set(category);
      }
   }

   public void unsetCategory() {
      synchronized (monitor()) {
         check_orphaned();
         get_store().remove_attribute(CATEGORY$2);
      }
   }
}
