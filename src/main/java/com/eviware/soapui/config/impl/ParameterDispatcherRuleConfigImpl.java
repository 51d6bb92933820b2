/*
 * Holds a dispatcher rule made up of a rule name, a response name and an ordered, repeatable
 * sequence of condition elements in the XMLBeans store. The two names follow the single-element
 * pattern: read the first matching child, return null when it is absent, and find-or-add on set.
 * Conditions are reached by index through the store, either directly or through a java.util.List
 * view whose get, set, add, remove and size each delegate to those indexed methods, so the list
 * keeps no copy of the elements. Most store calls run under the object's monitor after
 * check_orphaned rejects a detached object.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.ParameterDispatcherConditionConfig;
import com.eviware.soapui.config.ParameterDispatcherRuleConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ParameterDispatcherRuleConfigImpl extends XmlComplexContentImpl implements ParameterDispatcherRuleConfig
{
   private static final long serialVersionUID = 1L;

   public ParameterDispatcherRuleConfigImpl(SchemaType sType)
   {
      super(sType);
   }

   /**
    * QNames for the three child element kinds; the condition QName is the one every condition
    * method counts, indexes, inserts and removes by.
    */
   private static final QName RULENAME$0 = new QName("http://eviware.com/soapui/config", "ruleName");
   private static final QName PARAMETERDISPATCHERCONDITION$2 = new QName("http://eviware.com/soapui/config",
           "parameterDispatcherCondition");
   private static final QName RESPONSENAME$4 = new QName("http://eviware.com/soapui/config", "responseName");

   @Override
   public String getRuleName()
   {
      synchronized (monitor())
      {
         check_orphaned();
         SimpleValue target = null;
         // Only the first ruleName child is read; null when none exists.
         target = (SimpleValue) get_store().find_element_user(RULENAME$0, 0);
         if (target == null)
         {
            return null;
         }
         return target.getStringValue();
      }
   }

   @Override
   public XmlString xgetRuleName()
   {
      synchronized (monitor())
      {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_element_user(RULENAME$0, 0);
         return target;
      }
   }

   @Override
   public void setRuleName(String ruleName)
   {
      synchronized (monitor())
      {
         check_orphaned();
         SimpleValue target = null;
         // A missing ruleName is added on the first write; later writes overwrite its text instead
         // of adding a second element.
         target = (SimpleValue) get_store().find_element_user(RULENAME$0, 0);
         if (target == null)
         {
            target = (SimpleValue) get_store().add_element_user(RULENAME$0);
         }
         target.setStringValue(ruleName);
      }
   }

   @Override
   public void xsetRuleName(XmlString ruleName)
   {
      synchronized (monitor())
      {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_element_user(RULENAME$0, 0);
         if (target == null)
         {
            target = (XmlString) get_store().add_element_user(RULENAME$0);
         }
         target.set(ruleName);
      }
   }

   @Override
   public java.util.List<ParameterDispatcherConditionConfig> getParameterDispatcherConditionList()
   {
      // Local list class whose instances own no elements: every call goes back to the enclosing
      // rule, so the list stays in step with edits made through the indexed methods and the other
      // way round.
      final class ParameterDispatcherConditionList extends java.util.AbstractList<ParameterDispatcherConditionConfig>
      {
         @Override
         public ParameterDispatcherConditionConfig get(int i)
         {
            return ParameterDispatcherRuleConfigImpl.this.getParameterDispatcherConditionArray(i);
         }

         @Override
         public ParameterDispatcherConditionConfig set(int i, ParameterDispatcherConditionConfig o)
         {
            // The current element is fetched first so the caller gets back what was at i; an
            // out-of-range i throws IndexOutOfBoundsException here, before anything is written.
            ParameterDispatcherConditionConfig old = ParameterDispatcherRuleConfigImpl.this.getParameterDispatcherConditionArray(i);
            ParameterDispatcherRuleConfigImpl.this.setParameterDispatcherConditionArray(i, o);
            return old;
         }

         @Override
         public void add(int i, ParameterDispatcherConditionConfig o)
         {
            // Inserts a new empty condition at i, moving later ones up, then fills it from o with
            // XmlObject.set; for example add(1, c) on [a, b] gives [a, new, b], where the new
            // element is set from c.
            ParameterDispatcherRuleConfigImpl.this.insertNewParameterDispatcherCondition(i).set(o);
         }

         @Override
         public ParameterDispatcherConditionConfig remove(int i)
         {
            // Captured before removal, so the returned object refers to the element that has just
            // been taken out of this rule.
            ParameterDispatcherConditionConfig old = ParameterDispatcherRuleConfigImpl.this.getParameterDispatcherConditionArray(i);
            ParameterDispatcherRuleConfigImpl.this.removeParameterDispatcherCondition(i);
            return old;
         }

         @Override
         public int size()
         {
            return ParameterDispatcherRuleConfigImpl.this.sizeOfParameterDispatcherConditionArray();
         }
      }

      // The lock covers only the orphan check and the list's creation; each later list call takes
      // the lock again through the delegated methods, so a sequence such as size followed by get
      // is not atomic.
      synchronized (monitor())
      {
         check_orphaned();
         return new ParameterDispatcherConditionList();
      }
   }

   @Override
   @Deprecated
   public ParameterDispatcherConditionConfig[] getParameterDispatcherConditionArray()
   {
      synchronized (monitor())
      {
         check_orphaned();
         // find_all_element_users fills the list in document order; the resulting array is a
         // snapshot of which conditions exist, so later inserts or removals do not change its
         // length or order.
         java.util.List<ParameterDispatcherConditionConfig> targetList = new java.util.ArrayList<ParameterDispatcherConditionConfig>();
         get_store().find_all_element_users(PARAMETERDISPATCHERCONDITION$2, targetList);
         ParameterDispatcherConditionConfig[] result = new ParameterDispatcherConditionConfig[targetList.size()];
         targetList.toArray(result);
         return result;
      }
   }

   @Override
   public ParameterDispatcherConditionConfig getParameterDispatcherConditionArray(int i)
   {
      synchronized (monitor())
      {
         check_orphaned();
         ParameterDispatcherConditionConfig target = null;
         // find_element_user returns null for an index past the last condition, which is turned
         // into IndexOutOfBoundsException; with 2 conditions, i = 2 throws.
         target = (ParameterDispatcherConditionConfig) get_store().find_element_user(PARAMETERDISPATCHERCONDITION$2,
                 i);
         if (target == null)
         {
            throw new IndexOutOfBoundsException();
         }
         return target;
      }
   }

   @Override
   public int sizeOfParameterDispatcherConditionArray()
   {
      synchronized (monitor())
      {
         check_orphaned();
         return get_store().count_elements(PARAMETERDISPATCHERCONDITION$2);
      }
   }

   @Override
   public void setParameterDispatcherConditionArray(ParameterDispatcherConditionConfig[] parameterDispatcherConditionArray)
   {
      check_orphaned();
      // Replaces the whole condition sequence with the array's contents through the base-class
      // helper.
      arraySetterHelper(parameterDispatcherConditionArray, PARAMETERDISPATCHERCONDITION$2);
   }

   @Override
   public void setParameterDispatcherConditionArray(int i, ParameterDispatcherConditionConfig parameterDispatcherCondition)
   {
      // Array-item mode targets the existing condition at index i and writes the given value
      // there.
      generatedSetterHelperImpl(parameterDispatcherCondition, PARAMETERDISPATCHERCONDITION$2, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
   }

   @Override
   public ParameterDispatcherConditionConfig insertNewParameterDispatcherCondition(int i)
   {
      synchronized (monitor())
      {
         check_orphaned();
         ParameterDispatcherConditionConfig target = null;
         // Inserts a new, empty condition at position i and returns it so the caller can fill in
         // its fields.
         target = (ParameterDispatcherConditionConfig) get_store().insert_element_user(PARAMETERDISPATCHERCONDITION$2,
                 i);
         return target;
      }
   }

   @Override
   public ParameterDispatcherConditionConfig addNewParameterDispatcherCondition()
   {
      synchronized (monitor())
      {
         check_orphaned();
         ParameterDispatcherConditionConfig target = null;
         // The new condition has no children, so all four condition getters on it return null
         // until its setters are called.
         target = (ParameterDispatcherConditionConfig) get_store().add_element_user(PARAMETERDISPATCHERCONDITION$2);
         return target;
      }
   }

   @Override
   public void removeParameterDispatcherCondition(int i)
   {
      synchronized (monitor())
      {
         check_orphaned();
         // Later conditions shift down by one, so indexes held from before this call may now point
         // at a different condition.
         get_store().remove_element(PARAMETERDISPATCHERCONDITION$2, i);
      }
   }

   @Override
   public String getResponseName()
   {
      synchronized (monitor())
      {
         check_orphaned();
         SimpleValue target = null;
         // Reads the first responseName child; null when the rule has none.
         target = (SimpleValue) get_store().find_element_user(RESPONSENAME$4, 0);
         if (target == null)
         {
            return null;
         }
         return target.getStringValue();
      }
   }

   @Override
   public XmlString xgetResponseName()
   {
      synchronized (monitor())
      {
         check_orphaned();
         XmlString target = null;
         target = (XmlString) get_store().find_element_user(RESPONSENAME$4, 0);
         return target;
      }
   }

   @Override
   public void setResponseName(String responseName)
   {
      synchronized (monitor())
      {
         check_orphaned();
         SimpleValue target = null;
         // Find-or-add: adds responseName on the first write and overwrites its text afterwards.
         target = (SimpleValue) get_store().find_element_user(RESPONSENAME$4, 0);
         if (target == null)
         {
            target = (SimpleValue) get_store().add_element_user(RESPONSENAME$4);
         }
         target.setStringValue(responseName);
      }
   }

   @Override
   public void xsetResponseName(XmlString responseName)
   {
      synchronized (monitor())
      {
         check_orphaned();
         XmlString target = null;
         // XML-typed counterpart of setResponseName, assigning through XmlObject.set into the
         // found or newly added element.
         target = (XmlString) get_store().find_element_user(RESPONSENAME$4, 0);
         if (target == null)
         {
            target = (XmlString) get_store().add_element_user(RESPONSENAME$4);
         }
         target.set(responseName);
      }
   }
}
