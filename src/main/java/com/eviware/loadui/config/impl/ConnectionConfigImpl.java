package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.ConnectionConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ConnectionConfigImpl extends XmlComplexContentImpl implements ConnectionConfig {
   private static final long serialVersionUID = 1L;

   private static final QName OUTPUTTERMINALID$0 = new QName("", "outputTerminalId");
   private static final QName INPUTTERMINALID$2 = new QName("", "inputTerminalId");

   public ConnectionConfigImpl(SchemaType sType) {
      super(sType);
   }

   public String getOutputTerminalId() {
      synchronized (monitor()) {
         check_orphaned();
         SimpleValue target = null;
         target = (SimpleValue) get_store().find_attribute_user(OUTPUTTERMINALID$0);
         if (target == null) {
            return null;
         }
         return target.getStringValue();
      }
   }

   public XmlString xgetOutputTerminalId() {
      synchronized (monitor()) {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_attribute_user(OUTPUTTERMINALID$0);
         return target;
      }
   }

   public void setOutputTerminalId(String outputTerminalId) {
      synchronized (monitor()) {
         check_orphaned();
         SimpleValue target = null;
         target = (SimpleValue) get_store().find_attribute_user(OUTPUTTERMINALID$0);
         if (target == null) {
            target = (SimpleValue) get_store().add_attribute_user(OUTPUTTERMINALID$0);
         }
         target.setStringValue(outputTerminalId);
      }
   }

   public void xsetOutputTerminalId(XmlString outputTerminalId) {
      synchronized (monitor()) {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_attribute_user(OUTPUTTERMINALID$0);
         if (target == null) {
            target = (XmlString) get_store().add_attribute_user(OUTPUTTERMINALID$0);
         }
         target.set(outputTerminalId);
      }
   }

   public String getInputTerminalId() {
      synchronized (monitor()) {
         check_orphaned();
         SimpleValue target = null;
         target = (SimpleValue) get_store().find_attribute_user(INPUTTERMINALID$2);
         if (target == null) {
            return null;
         }
         return target.getStringValue();
      }
   }

   public XmlString xgetInputTerminalId() {
      synchronized (monitor()) {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_attribute_user(INPUTTERMINALID$2);
         return target;
      }
   }

   public void setInputTerminalId(String inputTerminalId) {
      synchronized (monitor()) {
         check_orphaned();
         SimpleValue target = null;
         target = (SimpleValue) get_store().find_attribute_user(INPUTTERMINALID$2);
         if (target == null) {
            target = (SimpleValue) get_store().add_attribute_user(INPUTTERMINALID$2);
         }
         target.setStringValue(inputTerminalId);
      }
   }

   public void xsetInputTerminalId(XmlString inputTerminalId) {
      synchronized (monitor()) {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_attribute_user(INPUTTERMINALID$2);
         if (target == null) {
            target = (XmlString) get_store().add_attribute_user(INPUTTERMINALID$2);
         }
         target.set(inputTerminalId);
      }
   }
}
