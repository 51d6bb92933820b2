package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.ChartConfig;
import com.eviware.loadui.config.PropertyListConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ChartConfigImpl extends XmlComplexContentImpl implements ChartConfig {
   private static final long serialVersionUID = 1L;

   private static final QName ATTRIBUTES$0 = new QName("http://eviware.com/loadui/config", "attributes");
   private static final QName STATISTICHOLDER$2 = new QName("", "statisticHolder");

   public ChartConfigImpl(SchemaType sType) {
      super(sType);
   }

   public PropertyListConfig getAttributes() {
      synchronized (monitor()) {
         check_orphaned();
         PropertyListConfig target = null;
         target = (PropertyListConfig) get_store().find_element_user(ATTRIBUTES$0, 0);
         if (target == null) {
            return null;
         }
         return target;
      }
   }

   public void setAttributes(PropertyListConfig attributes) {
      generatedSetterHelperImpl(attributes, ATTRIBUTES$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
   }

   public PropertyListConfig addNewAttributes() {
      synchronized (monitor()) {
         check_orphaned();
         PropertyListConfig target = null;
         target = (PropertyListConfig) get_store().add_element_user(ATTRIBUTES$0);
         return target;
      }
   }

   public String getStatisticHolder() {
      synchronized (monitor()) {
         check_orphaned();
         SimpleValue target = null;
         target = (SimpleValue) get_store().find_attribute_user(STATISTICHOLDER$2);
         if (target == null) {
            return null;
         }
         return target.getStringValue();
      }
   }

   public XmlString xgetStatisticHolder() {
      synchronized (monitor()) {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_attribute_user(STATISTICHOLDER$2);
         return target;
      }
   }

   public boolean isSetStatisticHolder() {
      synchronized (monitor()) {
         check_orphaned();
         return get_store().find_attribute_user(STATISTICHOLDER$2) != null;
      }
   }

   public void setStatisticHolder(String statisticHolder) {
      synchronized (monitor()) {
         check_orphaned();
         SimpleValue target = null;
         target = (SimpleValue) get_store().find_attribute_user(STATISTICHOLDER$2);
         if (target == null) {
            target = (SimpleValue) get_store().add_attribute_user(STATISTICHOLDER$2);
         }
         target.setStringValue(statisticHolder);
      }
   }

   public void xsetStatisticHolder(XmlString statisticHolder) {
      synchronized (monitor()) {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_attribute_user(STATISTICHOLDER$2);
         if (target == null) {
            target = (XmlString) get_store().add_attribute_user(STATISTICHOLDER$2);
         }
         target.set(statisticHolder);
      }
   }

   public void unsetStatisticHolder() {
      synchronized (monitor()) {
         check_orphaned();
         get_store().remove_attribute(STATISTICHOLDER$2);
      }
   }
}
