/*
 * Reads and writes the four child elements of a dispatcher condition: parameter type, operation
 * type, parameter name and parameter value. Each is addressed as the first child element with its
 * QName in the XMLBeans store behind this object. Every accessor takes the object's monitor, calls
 * check_orphaned so that a detached object fails before the store is touched, and then looks the
 * element up. Plain getters return Java values (enum constants or strings), while x-getters return
 * the XML-typed node itself; both return null when the element is absent. Setters reuse the first
 * matching element or add one, so repeated calls overwrite the value instead of adding duplicates.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.ParameterDispatcherConditionConfig;
import com.eviware.soapui.config.ParameterOperationTypeConfig;
import com.eviware.soapui.config.ParameterTypeConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ParameterDispatcherConditionConfigImpl extends XmlComplexContentImpl implements ParameterDispatcherConditionConfig
{
   private static final long serialVersionUID = 1L;

   /**
    * Binds the instance to the given schema type; the store and monitor that every accessor below
    * uses come from the XmlComplexContentImpl base.
    */
   public ParameterDispatcherConditionConfigImpl(SchemaType sType)
   {
      super(sType);
   }

   /**
    * Element names used for store lookups; all four share one namespace, and QName matching
    * compares both namespace and local name, so a child with the same local name in another
    * namespace is not found.
    */
   private static final QName PARAMETERTYPE$0 = new QName("http://eviware.com/soapui/config", "parameterType");
   private static final QName PARAMETEROPERATIONTYPE$2 = new QName("http://eviware.com/soapui/config",
           "parameterOperationType");
   private static final QName PARAMETERNAME$4 = new QName("http://eviware.com/soapui/config", "parameterName");
   private static final QName PARAMETERVALUE$6 = new QName("http://eviware.com/soapui/config", "parameterValue");

   @Override
   public ParameterTypeConfig.Enum getParameterType()
   {
      synchronized (monitor())
      {
         check_orphaned();
         SimpleValue target = null;
         // Index 0 selects the first parameterType child; a missing element gives null rather than
         // a default enum constant.
         target = (SimpleValue) get_store().find_element_user(PARAMETERTYPE$0, 0);
         if (target == null)
         {
            return null;
         }
         // getEnumValue returns the library's generic enum base type, which is narrowed here to
         // the ParameterTypeConfig enum.
         return (ParameterTypeConfig.Enum) target.getEnumValue();
      }
   }

   @Override
   public ParameterTypeConfig xgetParameterType()
   {
      synchronized (monitor())
      {
         check_orphaned();
         ParameterTypeConfig target = null;
         // Returns the node held in the store rather than a detached value, so changes made
         // through it show up in this condition; null when there is no parameterType element.
         target = (ParameterTypeConfig) get_store().find_element_user(PARAMETERTYPE$0, 0);
         return target;
      }
   }

   @Override
   public void setParameterType(ParameterTypeConfig.Enum parameterType)
   {
      synchronized (monitor())
      {
         check_orphaned();
         SimpleValue target = null;
         // Find-or-add keeps writes on one element: the first call on an empty condition creates
         // parameterType, and later calls overwrite that element's value in place.
         target = (SimpleValue) get_store().find_element_user(PARAMETERTYPE$0, 0);
         if (target == null)
         {
            target = (SimpleValue) get_store().add_element_user(PARAMETERTYPE$0);
         }
         target.setEnumValue(parameterType);
      }
   }

   @Override
   public void xsetParameterType(ParameterTypeConfig parameterType)
   {
      synchronized (monitor())
      {
         check_orphaned();
         ParameterTypeConfig target = null;
         // Same find-or-add as setParameterType, but the value arrives as an XML-typed object and
         // is assigned through XmlObject.set instead of as an enum constant.
         target = (ParameterTypeConfig) get_store().find_element_user(PARAMETERTYPE$0, 0);
         if (target == null)
         {
            target = (ParameterTypeConfig) get_store().add_element_user(PARAMETERTYPE$0);
         }
         target.set(parameterType);
      }
   }

   @Override
   public ParameterOperationTypeConfig.Enum getParameterOperationType()
   {
      synchronized (monitor())
      {
         check_orphaned();
         SimpleValue target = null;
         // Looks only at the first parameterOperationType child; null when absent, matching the
         // behaviour of getParameterType.
         target = (SimpleValue) get_store().find_element_user(PARAMETEROPERATIONTYPE$2, 0);
         if (target == null)
         {
            return null;
         }
         return (ParameterOperationTypeConfig.Enum) target.getEnumValue();
      }
   }

   @Override
   public ParameterOperationTypeConfig xgetParameterOperationType()
   {
      synchronized (monitor())
      {
         check_orphaned();
         ParameterOperationTypeConfig target = null;
         target = (ParameterOperationTypeConfig) get_store().find_element_user(PARAMETEROPERATIONTYPE$2, 0);
         return target;
      }
   }

   @Override
   public void setParameterOperationType(ParameterOperationTypeConfig.Enum parameterOperationType)
   {
      synchronized (monitor())
      {
         check_orphaned();
         SimpleValue target = null;
         // Creates the operation-type element only on the first write; later writes replace its
         // enum value.
         target = (SimpleValue) get_store().find_element_user(PARAMETEROPERATIONTYPE$2, 0);
         if (target == null)
         {
            target = (SimpleValue) get_store().add_element_user(PARAMETEROPERATIONTYPE$2);
         }
         target.setEnumValue(parameterOperationType);
      }
   }

   @Override
   public void xsetParameterOperationType(ParameterOperationTypeConfig parameterOperationType)
   {
      synchronized (monitor())
      {
         check_orphaned();
         ParameterOperationTypeConfig target = null;
         target = (ParameterOperationTypeConfig) get_store().find_element_user(PARAMETEROPERATIONTYPE$2, 0);
         if (target == null)
         {
            target = (ParameterOperationTypeConfig) get_store().add_element_user(PARAMETEROPERATIONTYPE$2);
         }
         target.set(parameterOperationType);
      }
   }

   @Override
   public String getParameterName()
   {
      synchronized (monitor())
      {
         check_orphaned();
         SimpleValue target = null;
         // getStringValue yields the element's text content, for example an element containing id
         // yields "id"; a missing element yields null.
         target = (SimpleValue) get_store().find_element_user(PARAMETERNAME$4, 0);
         if (target == null)
         {
            return null;
         }
         return target.getStringValue();
      }
   }

   @Override
   public XmlString xgetParameterName()
   {
      synchronized (monitor())
      {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_element_user(PARAMETERNAME$4, 0);
         return target;
      }
   }

   @Override
   public void setParameterName(String parameterName)
   {
      synchronized (monitor())
      {
         check_orphaned();
         SimpleValue target = null;
         // A condition with no parameterName gains one on this call; calling again with another
         // string rewrites the same element's text.
         target = (SimpleValue) get_store().find_element_user(PARAMETERNAME$4, 0);
         if (target == null)
         {
            target = (SimpleValue) get_store().add_element_user(PARAMETERNAME$4);
         }
         target.setStringValue(parameterName);
      }
   }

   @Override
   public void xsetParameterName(XmlString parameterName)
   {
      synchronized (monitor())
      {
         check_orphaned();
         XmlString target = null;
         // XML-typed counterpart of setParameterName, writing through XmlObject.set into the found
         // or newly added element.
         target = (XmlString) get_store().find_element_user(PARAMETERNAME$4, 0);
         if (target == null)
         {
            target = (XmlString) get_store().add_element_user(PARAMETERNAME$4);
         }
         target.set(parameterName);
      }
   }

   @Override
   public String getParameterValue()
   {
      synchronized (monitor())
      {
         check_orphaned();
         SimpleValue target = null;
         // Same first-child lookup as the name getter; null means no parameterValue element exists
         // yet.
         target = (SimpleValue) get_store().find_element_user(PARAMETERVALUE$6, 0);
         if (target == null)
         {
            return null;
         }
         return target.getStringValue();
      }
   }

   @Override
   public XmlString xgetParameterValue()
   {
      synchronized (monitor())
      {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_element_user(PARAMETERVALUE$6, 0);
         return target;
      }
   }

   @Override
   public void setParameterValue(String parameterValue)
   {
      synchronized (monitor())
      {
         check_orphaned();
         SimpleValue target = null;
         // Find-or-add as for the name: setting "42" on a condition without parameterValue adds
         // the element with text 42, and setting "43" afterwards replaces that text in the same
         // element.
         target = (SimpleValue) get_store().find_element_user(PARAMETERVALUE$6, 0);
         if (target == null)
         {
            target = (SimpleValue) get_store().add_element_user(PARAMETERVALUE$6);
         }
         target.setStringValue(parameterValue);
      }
   }

   @Override
   public void xsetParameterValue(XmlString parameterValue)
   {
      synchronized (monitor())
      {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_element_user(PARAMETERVALUE$6, 0);
         if (target == null)
         {
            target = (XmlString) get_store().add_element_user(PARAMETERVALUE$6);
         }
         target.set(parameterValue);
      }
   }
}
