package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.ChartConfig;
import com.eviware.loadui.config.ChartGroupConfig;
import com.eviware.loadui.config.PropertyListConfig;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ChartGroupConfigImpl extends XmlComplexContentImpl implements ChartGroupConfig {
   private static final long serialVersionUID = 1L;

   private static final QName TEMPLATESCRIPT$0 = new QName("http://eviware.com/loadui/config", "templateScript");
   private static final QName CHART$2 = new QName("http://eviware.com/loadui/config", "chart");
   private static final QName ATTRIBUTES$4 = new QName("http://eviware.com/loadui/config", "attributes");
   private static final QName TITLE$6 = new QName("", "title");
   private static final QName TYPE$8 = new QName("", "type");
   private static final QName GROUPTYPE$10 = new QName("", "groupType");

   public ChartGroupConfigImpl(SchemaType sType) {
      super(sType);
   }

   public String getTemplateScript() {
      synchronized (monitor()) {
         check_orphaned();
         SimpleValue target = null;
         target = (SimpleValue) get_store().find_element_user(TEMPLATESCRIPT$0, 0);
         if (target == null) {
            return null;
         }
         return target.getStringValue();
      }
   }

   public XmlString xgetTemplateScript() {
      synchronized (monitor()) {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_element_user(TEMPLATESCRIPT$0, 0);
         return target;
      }
   }

   public void setTemplateScript(String templateScript) {
      synchronized (monitor()) {
         check_orphaned();
         SimpleValue target = null;
         target = (SimpleValue) get_store().find_element_user(TEMPLATESCRIPT$0, 0);
         if (target == null) {
            target = (SimpleValue) get_store().add_element_user(TEMPLATESCRIPT$0);
         }
         target.setStringValue(templateScript);
      }
   }

   public void xsetTemplateScript(XmlString templateScript) {
      synchronized (monitor()) {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_element_user(TEMPLATESCRIPT$0, 0);
         if (target == null) {
            target = (XmlString) get_store().add_element_user(TEMPLATESCRIPT$0);
         }
         target.set(templateScript);
      }
   }

   public List<ChartConfig> getChartList() {
      final class ChartList extends AbstractList<ChartConfig> {
         @Override
         public ChartConfig get(int index) {
            return getChartArray(index);
         }

         @Override
         public ChartConfig set(int index, ChartConfig element) {
            ChartConfig oldValue = getChartArray(index);
            setChartArray(index, element);
            return oldValue;
         }

         @Override
         public void add(int index, ChartConfig element) {
            insertNewChart(index).set(element);
         }

         @Override
         public ChartConfig remove(int index) {
            ChartConfig oldValue = getChartArray(index);
            removeChart(index);
            return oldValue;
         }

         @Override
         public int size() {
            return sizeOfChartArray();
         }
      }

      synchronized (monitor()) {
         check_orphaned();
         return new ChartList();
      }
   }

   @Deprecated
   public ChartConfig[] getChartArray() {
      synchronized (monitor()) {
         check_orphaned();
         List<ChartConfig> targetList = new ArrayList<ChartConfig>();
         get_store().find_all_element_users(CHART$2, targetList);
         ChartConfig[] result = new ChartConfig[targetList.size()];
         targetList.toArray(result);
         return result;
      }
   }

   public ChartConfig getChartArray(int i) {
      synchronized (monitor()) {
         check_orphaned();
         ChartConfig target = null;
         target = (ChartConfig) get_store().find_element_user(CHART$2, i);
         if (target == null) {
            throw new IndexOutOfBoundsException();
         }
         return target;
      }
   }

   public int sizeOfChartArray() {
      synchronized (monitor()) {
         check_orphaned();
         return get_store().count_elements(CHART$2);
      }
   }

   public void setChartArray(ChartConfig[] chartArray) {
      check_orphaned();
      arraySetterHelper(chartArray, CHART$2);
   }

   public void setChartArray(int i, ChartConfig chart) {
      generatedSetterHelperImpl(chart, CHART$2, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
   }

   public ChartConfig insertNewChart(int i) {
      synchronized (monitor()) {
         check_orphaned();
         ChartConfig target = null;
         target = (ChartConfig) get_store().insert_element_user(CHART$2, i);
         return target;
      }
   }

   public ChartConfig addNewChart() {
      synchronized (monitor()) {
         check_orphaned();
         ChartConfig target = null;
         target = (ChartConfig) get_store().add_element_user(CHART$2);
         return target;
      }
   }

   public void removeChart(int i) {
      synchronized (monitor()) {
         check_orphaned();
         get_store().remove_element(CHART$2, i);
      }
   }

   public PropertyListConfig getAttributes() {
      synchronized (monitor()) {
         check_orphaned();
         PropertyListConfig target = null;
         target = (PropertyListConfig) get_store().find_element_user(ATTRIBUTES$4, 0);
         if (target == null) {
            return null;
         }
         return target;
      }
   }

   public void setAttributes(PropertyListConfig attributes) {
      generatedSetterHelperImpl(attributes, ATTRIBUTES$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
   }

   public PropertyListConfig addNewAttributes() {
      synchronized (monitor()) {
         check_orphaned();
         PropertyListConfig target = null;
         target = (PropertyListConfig) get_store().add_element_user(ATTRIBUTES$4);
         return target;
      }
   }

   public String getTitle() {
      synchronized (monitor()) {
         check_orphaned();
         SimpleValue target = null;
         target = (SimpleValue) get_store().find_attribute_user(TITLE$6);
         if (target == null) {
            return null;
         }
         return target.getStringValue();
      }
   }

   public XmlString xgetTitle() {
      synchronized (monitor()) {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_attribute_user(TITLE$6);
         return target;
      }
   }

   public boolean isSetTitle() {
      synchronized (monitor()) {
         check_orphaned();
         return get_store().find_attribute_user(TITLE$6) != null;
      }
   }

   public void setTitle(String title) {
      synchronized (monitor()) {
         check_orphaned();
         SimpleValue target = null;
         target = (SimpleValue) get_store().find_attribute_user(TITLE$6);
         if (target == null) {
            target = (SimpleValue) get_store().add_attribute_user(TITLE$6);
         }
         target.setStringValue(title);
      }
   }

   public void xsetTitle(XmlString title) {
      synchronized (monitor()) {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_attribute_user(TITLE$6);
         if (target == null) {
            target = (XmlString) get_store().add_attribute_user(TITLE$6);
         }
         target.set(title);
      }
   }

   public void unsetTitle() {
      synchronized (monitor()) {
         check_orphaned();
         get_store().remove_attribute(TITLE$6);
      }
   }

   public String getType() {
      synchronized (monitor()) {
         check_orphaned();
         SimpleValue target = null;
         target = (SimpleValue) get_store().find_attribute_user(TYPE$8);
         if (target == null) {
            target = (SimpleValue) get_default_attribute_value(TYPE$8);
         }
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
         target = (XmlString) get_store().find_attribute_user(TYPE$8);
         if (target == null) {
            target = (XmlString) get_default_attribute_value(TYPE$8);
         }
         return target;
      }
   }

   public boolean isSetType() {
      synchronized (monitor()) {
         check_orphaned();
         return get_store().find_attribute_user(TYPE$8) != null;
      }
   }

   public void setType(String type) {
      synchronized (monitor()) {
         check_orphaned();
         SimpleValue target = null;
         target = (SimpleValue) get_store().find_attribute_user(TYPE$8);
         if (target == null) {
            target = (SimpleValue) get_store().add_attribute_user(TYPE$8);
         }
         target.setStringValue(type);
      }
   }

   public void xsetType(XmlString type) {
      synchronized (monitor()) {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_attribute_user(TYPE$8);
         if (target == null) {
            target = (XmlString) get_store().add_attribute_user(TYPE$8);
         }
         target.set(type);
      }
   }

   public void unsetType() {
      synchronized (monitor()) {
         check_orphaned();
         get_store().remove_attribute(TYPE$8);
      }
   }

   public String getGroupType() {
      synchronized (monitor()) {
         check_orphaned();
         SimpleValue target = null;
         target = (SimpleValue) get_store().find_attribute_user(GROUPTYPE$10);
         if (target == null) {
            return null;
         }
         return target.getStringValue();
      }
   }

   public XmlString xgetGroupType() {
      synchronized (monitor()) {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_attribute_user(GROUPTYPE$10);
         return target;
      }
   }

   public boolean isSetGroupType() {
      synchronized (monitor()) {
         check_orphaned();
         return get_store().find_attribute_user(GROUPTYPE$10) != null;
      }
   }

   public void setGroupType(String groupType) {
      synchronized (monitor()) {
         check_orphaned();
         SimpleValue target = null;
         target = (SimpleValue) get_store().find_attribute_user(GROUPTYPE$10);
         if (target == null) {
            target = (SimpleValue) get_store().add_attribute_user(GROUPTYPE$10);
         }
         target.setStringValue(groupType);
      }
   }

   public void xsetGroupType(XmlString groupType) {
      synchronized (monitor()) {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_attribute_user(GROUPTYPE$10);
         if (target == null) {
            target = (XmlString) get_store().add_attribute_user(GROUPTYPE$10);
         }
         target.set(groupType);
      }
   }

   public void unsetGroupType() {
      synchronized (monitor()) {
         check_orphaned();
         get_store().remove_attribute(GROUPTYPE$10);
      }
   }
}
