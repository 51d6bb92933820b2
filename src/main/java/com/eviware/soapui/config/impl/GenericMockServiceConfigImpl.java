/*
 * Exposes one mock-service configuration entry, held in an XMLBeans store, as typed Java
 * accessors. Six singleton child elements (start, stop, on-request and after-request scripts,
 * properties, constraints, data sources) are read, tested, replaced, created and removed through
 * the same store calls. A repeated "assertion" element is reachable both by index and through a
 * live list view, and four unqualified attributes are handled as string or boolean values. Every
 * store access happens while holding the document monitor and after an orphan check, so all
 * accessors share the same locking and the same failure when the object is no longer attached.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.GenericMockServiceConfig;
import com.eviware.soapui.config.PropertiesTypeConfig;
import com.eviware.soapui.config.ScriptConfig;
import com.eviware.soapui.config.TestAssertionConfig;
import com.eviware.soapui.config.VirtConstraintsConfig;
import com.eviware.soapui.config.VirtDataSourcesConfig;

import java.util.AbstractList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

/**
 * Inherits the store handling, the monitor and the orphan check from ModelItemConfigImpl; this
 * class only adds the element and attribute names specific to this configuration type.
 */
public class GenericMockServiceConfigImpl extends ModelItemConfigImpl implements GenericMockServiceConfig {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Child elements are matched by qualified name in the soapUI config namespace, so an element
	 * with the same local name in another namespace is not found by these accessors.
	 */
	private static final QName STARTSCRIPT = new QName("http://eviware.com/soapui/config", "startScript");
	private static final QName STOPSCRIPT = new QName("http://eviware.com/soapui/config", "stopScript");
	private static final QName PROPERTIES = new QName("http://eviware.com/soapui/config", "properties");
	private static final QName ONREQUESTSCRIPT = new QName("http://eviware.com/soapui/config", "onRequestScript");
	private static final QName AFTERREQUESTSCRIPT = new QName("http://eviware.com/soapui/config", "afterRequestScript");
	private static final QName CONSTRAINTS = new QName("http://eviware.com/soapui/config", "constraints");
	private static final QName DATASOURCES = new QName("http://eviware.com/soapui/config", "dataSources");
	private static final QName ASSERTION = new QName("http://eviware.com/soapui/config", "assertion");
	/**
	 * Attribute names use an empty namespace, so they match unqualified attributes on this
	 * element, unlike the namespaced child elements above.
	 */
	private static final QName FAULTMOCKOPERATION =new QName("", "faultMockOperation");
	private static final QName DISPATCHRESPONSEMESSAGES =new QName("", "dispatchResponseMessages");
	private static final QName RESPONSEPROPERTYEXPANSION =new QName("", "responsePropertyExpansion");
	private static final QName AUTOSTART =new QName("", "autoStart");

	
	/**
	 * The schema type is passed up unchanged; the superclass uses it to bind this object to its
	 * schema definition.
	 */
	public GenericMockServiceConfigImpl(SchemaType sType) {
		super(sType);
	}

	
	/**
	 * Gets the "startScript" element
	 */
	public ScriptConfig getStartScript()
	{
		// Store access is serialized on the document-wide monitor, so concurrent readers and
		// writers of the same document do not see a half-updated store.
		synchronized (monitor())
		{
			// Runs before any store access so that a detached object fails early instead of
			// reading a store it no longer belongs to.
			check_orphaned();
			ScriptConfig target = null;
			// Index 0 picks the first matching child; a missing element comes back as null, so
			// callers that need the script must check for null or call isSetStartScript first.
			target = (ScriptConfig)get_store().find_element_user(STARTSCRIPT, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}
	
	/**
	 * True if has "startScript" element
	 */
	public boolean isSetStartScript()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Presence is decided by counting matching children, so any count above zero reports
			// true.
			return get_store().count_elements(STARTSCRIPT) != 0;
		}
	}
	
	/**
	 * Sets the "startScript" element
	 */
	public void setStartScript(ScriptConfig startScript)
	{
		// Replaces the value at position 0 through the superclass singleton helper, which takes
		// its own lock, which is why no synchronized block appears here.
		generatedSetterHelperImpl(startScript, STARTSCRIPT, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}
	
	/**
	 * Appends and returns a new empty "startScript" element
	 */
	public ScriptConfig addNewStartScript()
	{
		synchronized (monitor())
		{
			check_orphaned();
			ScriptConfig target = null;
			// The new empty element is attached to this store and returned, so the caller fills it
			// in place rather than passing it to setStartScript.
			target = (ScriptConfig)get_store().add_element_user(STARTSCRIPT);
			return target;
		}
	}
	
	/**
	 * Unsets the "startScript" element
	 */
	public void unsetStartScript()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes only the first stopScript-style child at index 0; any later duplicate with
			// the same name stays in place.
			get_store().remove_element(STARTSCRIPT, 0);
		}
	}
	
	/**
	 * Gets the "stopScript" element
	 */
	public ScriptConfig getStopScript()
	{
		synchronized (monitor())
		{
			check_orphaned();
			ScriptConfig target = null;
			// Same lookup as the start script, keyed by STOPSCRIPT; absence yields null.
			target = (ScriptConfig)get_store().find_element_user(STOPSCRIPT, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}
	
	/**
	 * True if has "stopScript" element
	 */
	public boolean isSetStopScript()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().count_elements(STOPSCRIPT) != 0;
		}
	}
	
	/**
	 * Sets the "stopScript" element
	 */
	public void setStopScript(ScriptConfig stopScript)
	{
		// Singleton replacement keyed by STOPSCRIPT, locking inside the helper.
		generatedSetterHelperImpl(stopScript, STOPSCRIPT, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}
	
	/**
	 * Appends and returns a new empty "stopScript" element
	 */
	public ScriptConfig addNewStopScript()
	{
		synchronized (monitor())
		{
			check_orphaned();
			ScriptConfig target = null;
			// Appends a fresh, empty stop script for the caller to populate.
			target = (ScriptConfig)get_store().add_element_user(STOPSCRIPT);
			return target;
		}
	}
	
	/**
	 * Unsets the "stopScript" element
	 */
	public void unsetStopScript()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_element(STOPSCRIPT, 0);
		}
	}
	
	/**
	 * Gets the "properties" element
	 */
	public PropertiesTypeConfig getProperties()
	{
		synchronized (monitor())
		{
			check_orphaned();
			PropertiesTypeConfig target = null;
			// Returns the first properties child or null; the properties block is optional, so
			// null is a normal result.
			target = (PropertiesTypeConfig)get_store().find_element_user(PROPERTIES, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}
	
	/**
	 * True if has "properties" element
	 */
	public boolean isSetProperties()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().count_elements(PROPERTIES) != 0;
		}
	}
	
	/**
	 * Sets the "properties" element
	 */
	public void setProperties(PropertiesTypeConfig properties)
	{
		// Writes the given properties value into the single properties slot at index 0.
		generatedSetterHelperImpl(properties, PROPERTIES, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}
	
	/**
	 * Appends and returns a new empty "properties" element
	 */
	public PropertiesTypeConfig addNewProperties()
	{
		synchronized (monitor())
		{
			check_orphaned();
			PropertiesTypeConfig target = null;
			// The returned object is live: changes made to it go straight into this document.
			target = (PropertiesTypeConfig)get_store().add_element_user(PROPERTIES);
			return target;
		}
	}
	
	/**
	 * Unsets the "properties" element
	 */
	public void unsetProperties()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_element(PROPERTIES, 0);
		}
	}
	
	/**
	 * Gets the "onRequestScript" element
	 */
	public ScriptConfig getOnRequestScript()
	{
		synchronized (monitor())
		{
			check_orphaned();
			ScriptConfig target = null;
			// First onRequestScript child, or null when none is configured.
			target = (ScriptConfig)get_store().find_element_user(ONREQUESTSCRIPT, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}
	
	/**
	 * True if has "onRequestScript" element
	 */
	public boolean isSetOnRequestScript()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().count_elements(ONREQUESTSCRIPT) != 0;
		}
	}
	
	/**
	 * Sets the "onRequestScript" element
	 */
	public void setOnRequestScript(ScriptConfig onRequestScript)
	{
		// Replaces the on-request script as a singleton value at index 0.
		generatedSetterHelperImpl(onRequestScript, ONREQUESTSCRIPT, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}
	
	/**
	 * Appends and returns a new empty "onRequestScript" element
	 */
	public ScriptConfig addNewOnRequestScript()
	{
		synchronized (monitor())
		{
			check_orphaned();
			ScriptConfig target = null;
			target = (ScriptConfig)get_store().add_element_user(ONREQUESTSCRIPT);
			return target;
		}
	}
	
	/**
	 * Unsets the "onRequestScript" element
	 */
	public void unsetOnRequestScript()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_element(ONREQUESTSCRIPT, 0);
		}
	}
	
	/**
	 * Gets the "afterRequestScript" element
	 */
	public ScriptConfig getAfterRequestScript()
	{
		synchronized (monitor())
		{
			check_orphaned();
			ScriptConfig target = null;
			// First afterRequestScript child, or null when absent.
			target = (ScriptConfig)get_store().find_element_user(AFTERREQUESTSCRIPT, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}
	
	/**
	 * True if has "afterRequestScript" element
	 */
	public boolean isSetAfterRequestScript()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().count_elements(AFTERREQUESTSCRIPT) != 0;
		}
	}
	
	/**
	 * Sets the "afterRequestScript" element
	 */
	public void setAfterRequestScript(ScriptConfig afterRequestScript)
	{
		// Same singleton replacement pattern, keyed by AFTERREQUESTSCRIPT.
		generatedSetterHelperImpl(afterRequestScript, AFTERREQUESTSCRIPT, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}
	
	/**
	 * Appends and returns a new empty "afterRequestScript" element
	 */
	public ScriptConfig addNewAfterRequestScript()
	{
		synchronized (monitor())
		{
			check_orphaned();
			ScriptConfig target = null;
			target = (ScriptConfig)get_store().add_element_user(AFTERREQUESTSCRIPT);
			return target;
		}
	}
	
	/**
	 * Unsets the "afterRequestScript" element
	 */
	public void unsetAfterRequestScript()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_element(AFTERREQUESTSCRIPT, 0);
		}
	}
	
	/**
	 * Gets the "constraints" element
	 */
	public VirtConstraintsConfig getConstraints()
	{
		synchronized (monitor())
		{
			check_orphaned();
			VirtConstraintsConfig target = null;
			// Returns the first constraints child; null signals that no constraints element
			// exists.
			target = (VirtConstraintsConfig)get_store().find_element_user(CONSTRAINTS, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}
	
	/**
	 * True if has "constraints" element
	 */
	public boolean isSetConstraints()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().count_elements(CONSTRAINTS) != 0;
		}
	}
	
	/**
	 * Sets the "constraints" element
	 */
	public void setConstraints(VirtConstraintsConfig constraints)
	{
		// Writes the constraints value into the index-0 slot through the singleton helper.
		generatedSetterHelperImpl(constraints, CONSTRAINTS, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}
	
	/**
	 * Appends and returns a new empty "constraints" element
	 */
	public VirtConstraintsConfig addNewConstraints()
	{
		synchronized (monitor())
		{
			check_orphaned();
			VirtConstraintsConfig target = null;
			target = (VirtConstraintsConfig)get_store().add_element_user(CONSTRAINTS);
			return target;
		}
	}
	
	/**
	 * Unsets the "constraints" element
	 */
	public void unsetConstraints()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_element(CONSTRAINTS, 0);
		}
	}
	
	/**
	 * Gets the "dataSources" element
	 */
	public VirtDataSourcesConfig getDataSources()
	{
		synchronized (monitor())
		{
			check_orphaned();
			VirtDataSourcesConfig target = null;
			// Returns the first dataSources child, or null when no data sources are configured.
			target = (VirtDataSourcesConfig)get_store().find_element_user(DATASOURCES, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}
	
	/**
	 * True if has "dataSources" element
	 */
	public boolean isSetDataSources()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().count_elements(DATASOURCES) != 0;
		}
	}
	
	/**
	 * Sets the "dataSources" element
	 */
	public void setDataSources(VirtDataSourcesConfig dataSources)
	{
		// Replaces the data sources value through the singleton helper.
		generatedSetterHelperImpl(dataSources, DATASOURCES, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}
	
	/**
	 * Appends and returns a new empty "dataSources" element
	 */
	public VirtDataSourcesConfig addNewDataSources()
	{
		synchronized (monitor())
		{
			check_orphaned();
			VirtDataSourcesConfig target = null;
			target = (VirtDataSourcesConfig)get_store().add_element_user(DATASOURCES);
			return target;
		}
	}
	
	/**
	 * Unsets the "dataSources" element
	 */
	public void unsetDataSources()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Unsets by removing the child at index 0 under the monitor.
			get_store().remove_element(DATASOURCES, 0);
		}
	}
	
	/**
	 * Gets a List of "assertion" elements
	 */
	public List<TestAssertionConfig> getAssertionList()
	{
		// The list holds no copy of the assertions. Each call goes back to the indexed accessors
		// below, so it always reflects the current store, and each call locks separately, so a
		// sequence of list calls is not atomic as a whole.
		final class AssertionList extends AbstractList<TestAssertionConfig>
		{
			public TestAssertionConfig get(int i)
			{ return getAssertionArray(i); }
			
			public TestAssertionConfig set(int i, TestAssertionConfig o)
			{
				// The old value is read before the write so it can be returned, as List.set
				// requires.
				TestAssertionConfig old = getAssertionArray(i);
				setAssertionArray(i, o);
				return old;
			}
			
			/**
			 * Inserting an empty element at position i shifts later assertions up by one before
			 * the new element receives the value; for example, adding at 1 into a list of three
			 * leaves four, with the former element 1 now at 2.
			 */
			public void add(int i, TestAssertionConfig o)
			{ insertNewAssertion(i).set(o); }
			
			public TestAssertionConfig remove(int i)
			{
				// Reading first lets the removed element be returned; an out-of-range index fails
				// here, before anything is removed.
				TestAssertionConfig old = getAssertionArray(i);
				removeAssertion(i);
				return old;
			}
			
			/**
			 * Size is recounted from the store on every call, so it changes as soon as elements
			 * are added or removed through any path.
			 */
			public int size()
			{ return sizeOfAssertionArray(); }
			
		}
		
		// Only the orphan check runs under the lock; the returned view takes the lock again on
		// each operation.
		synchronized (monitor())
		{
			check_orphaned();
			return new AssertionList();
		}
	}
	
	/**
	 * Gets array of all "assertion" elements
	 * @deprecated
	 */
	public TestAssertionConfig[] getAssertionArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			java.util.List<TestAssertionConfig> targetList = new java.util.ArrayList<TestAssertionConfig>();
			// Collects every assertion child in document order into the temporary list, which is
			// then copied into a correctly sized array; with no assertions the result is an empty
			// array, not null.
			get_store().find_all_element_users(ASSERTION, targetList);
			TestAssertionConfig[] result = new TestAssertionConfig[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}
	
	/**
	 * Gets ith "assertion" element
	 */
	public TestAssertionConfig getAssertionArray(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			TestAssertionConfig target = null;
			// Looks up the i-th assertion by position among assertion children only.
			target = (TestAssertionConfig)get_store().find_element_user(ASSERTION, i);
			if (target == null)
			{
				// Unlike the singleton getters, a missing indexed element is an error: with two
				// assertions, i = 2 finds nothing and throws here.
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}
	
	/**
	 * Returns number of "assertion" element
	 */
	public int sizeOfAssertionArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// The count covers only children named ASSERTION, so it is the valid index range for
			// getAssertionArray(int) and removeAssertion.
			return get_store().count_elements(ASSERTION);
		}
	}
	
	/**
	 * Sets array of all "assertion" element	
	 */
	public void setAssertionArray(TestAssertionConfig[] assertionArray)
	{
		check_orphaned();
		// Replaces the whole run of assertion children with the array contents through the
		// superclass helper.
		arraySetterHelper(assertionArray, ASSERTION);
	}
	
	/**
	 * Sets ith "assertion" element
	 */
	public void setAssertionArray(int i, TestAssertionConfig assertion)
	{
		// Array-item mode writes into the existing i-th assertion rather than appending one.
		generatedSetterHelperImpl(assertion, ASSERTION, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
	}
	
	/**
	 * Inserts and returns a new empty value (as xml) as the ith "assertion" element
	 */
	public TestAssertionConfig insertNewAssertion(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			TestAssertionConfig target = null;
			// Inserts at position i, before the element currently there, and returns the new empty
			// element.
			target = (TestAssertionConfig)get_store().insert_element_user(ASSERTION, i);
			return target;
		}
	}
	
	/**
	 * Appends and returns a new empty value (as xml) as the last "assertion" element
	 */
	public TestAssertionConfig addNewAssertion()
	{
		synchronized (monitor())
		{
			check_orphaned();
			TestAssertionConfig target = null;
			// Appends after the last assertion, so the new element's index equals the size before
			// the call.
			target = (TestAssertionConfig)get_store().add_element_user(ASSERTION);
			return target;
		}
	}
	
	/**
	 * Removes the ith "assertion" element
	 */
	public void removeAssertion(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removes the i-th assertion; later assertions move down one index.
			get_store().remove_element(ASSERTION, i);
		}
	}
	
	/**
	 * Gets the "faultMockOperation" attribute
	 */
	public String getFaultMockOperation()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			// A missing attribute yields null rather than an empty string, so callers can tell
			// unset apart from blank.
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FAULTMOCKOPERATION);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}
	
	/**
	 * Gets (as xml) the "faultMockOperation" attribute
	 */
	public org.apache.xmlbeans.XmlString xgetFaultMockOperation()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			// Returns the raw XML value, or null when the attribute is absent; no schema default
			// is consulted.
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FAULTMOCKOPERATION);
			return target;
		}
	}
	
	/**
	 * True if has "faultMockOperation" attribute
	 */
	public boolean isSetFaultMockOperation()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Presence is tested by a lookup, since an attribute occurs at most once on an
			// element.
			return get_store().find_attribute_user(FAULTMOCKOPERATION) != null;
		}
	}
	
	/**
	 * Sets the "faultMockOperation" attribute
	 */
	public void setFaultMockOperation(String faultMockOperation)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(FAULTMOCKOPERATION);
			if (target == null)
			{
				// Creates the attribute only when missing, so repeated sets update one attribute
				// instead of adding copies.
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(FAULTMOCKOPERATION);
			}
			target.setStringValue(faultMockOperation);
		}
	}
	
	/**
	 * Sets (as xml) the "faultMockOperation" attribute
	 */
	public void xsetFaultMockOperation(org.apache.xmlbeans.XmlString faultMockOperation)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(FAULTMOCKOPERATION);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(FAULTMOCKOPERATION);
			}
			// Copies the XML value into the existing or newly created attribute.
			target.set(faultMockOperation);
		}
	}
	
	/**
	 * Unsets the "faultMockOperation" attribute
	 */
	public void unsetFaultMockOperation()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(FAULTMOCKOPERATION);
		}
	}
	
	/**
	 * Gets the "dispatchResponseMessages" attribute
	 */
	public boolean getDispatchResponseMessages()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DISPATCHRESPONSEMESSAGES);
			// With no attribute present this reports false; no schema default is looked up for
			// this attribute.
			if (target == null)
			{
				return false;
			}
			return target.getBooleanValue();
		}
	}
	
	/**
	 * Gets (as xml) the "dispatchResponseMessages" attribute
	 */
	public org.apache.xmlbeans.XmlBoolean xgetDispatchResponseMessages()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlBoolean target = null;
			// Returns null when absent, unlike the primitive getter, which maps absence to false.
			target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(DISPATCHRESPONSEMESSAGES);
			return target;
		}
	}
	
	/**
	 * True if has "dispatchResponseMessages" attribute
	 */
	public boolean isSetDispatchResponseMessages()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// True only when the attribute is written on the element.
			return get_store().find_attribute_user(DISPATCHRESPONSEMESSAGES) != null;
		}
	}
	
	/**
	 * Sets the "dispatchResponseMessages" attribute
	 */
	public void setDispatchResponseMessages(boolean dispatchResponseMessages)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(DISPATCHRESPONSEMESSAGES);
			if (target == null)
			{
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(DISPATCHRESPONSEMESSAGES);
			}
			// Converts the primitive to the attribute's boolean text form in the store.
			target.setBooleanValue(dispatchResponseMessages);
		}
	}
	
	/**
	 * Sets (as xml) the "dispatchResponseMessages" attribute
	 */
	public void xsetDispatchResponseMessages(org.apache.xmlbeans.XmlBoolean dispatchResponseMessages)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlBoolean target = null;
			target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(DISPATCHRESPONSEMESSAGES);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(DISPATCHRESPONSEMESSAGES);
			}
			// Writes the XML boolean value into the attribute found or created above.
			target.set(dispatchResponseMessages);
		}
	}
	
	/**
	 * Unsets the "dispatchResponseMessages" attribute
	 */
	public void unsetDispatchResponseMessages()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(DISPATCHRESPONSEMESSAGES);
		}
	}
	
	/**
	 * Gets the "responsePropertyExpansion" attribute
	 */
	public boolean getResponsePropertyExpansion()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(RESPONSEPROPERTYEXPANSION);
			if (target == null)
			{
				// When the attribute is not written, the schema default is tried next, so the
				// result can differ from isSetResponsePropertyExpansion, which ignores defaults.
				target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(RESPONSEPROPERTYEXPANSION);
			}
			// If the schema declares no default either, false is the final fallback.
			if (target == null)
			{
				return false;
			}
			return target.getBooleanValue();
		}
	}
	
	/**
	 * Gets (as xml) the "responsePropertyExpansion" attribute
	 */
	public org.apache.xmlbeans.XmlBoolean xgetResponsePropertyExpansion()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlBoolean target = null;
			target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(RESPONSEPROPERTYEXPANSION);
			if (target == null)
			{
				// May still return null when the attribute is absent and the schema has no
				// default.
				target = (org.apache.xmlbeans.XmlBoolean)get_default_attribute_value(RESPONSEPROPERTYEXPANSION);
			}
			return target;
		}
	}
	
	/**
	 * True if has "responsePropertyExpansion" attribute
	 */
	public boolean isSetResponsePropertyExpansion()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Reports only an explicitly written attribute; a value that comes from the schema
			// default still gives false here.
			return get_store().find_attribute_user(RESPONSEPROPERTYEXPANSION) != null;
		}
	}
	
	/**
	 * Sets the "responsePropertyExpansion" attribute
	 */
	public void setResponsePropertyExpansion(boolean responsePropertyExpansion)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(RESPONSEPROPERTYEXPANSION);
			if (target == null)
			{
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(RESPONSEPROPERTYEXPANSION);
			}
			// Writes the value explicitly, so afterwards isSet reports true even if the value
			// matches the default.
			target.setBooleanValue(responsePropertyExpansion);
		}
	}
	
	/**
	 * Sets (as xml) the "responsePropertyExpansion" attribute
	 */
	public void xsetResponsePropertyExpansion(org.apache.xmlbeans.XmlBoolean responsePropertyExpansion)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlBoolean target = null;
			target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(RESPONSEPROPERTYEXPANSION);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(RESPONSEPROPERTYEXPANSION);
			}
			target.set(responsePropertyExpansion);
		}
	}
	
	/**
	 * Unsets the "responsePropertyExpansion" attribute
	 */
	public void unsetResponsePropertyExpansion()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Removing the attribute makes later reads fall back to the schema default or false.
			get_store().remove_attribute(RESPONSEPROPERTYEXPANSION);
		}
	}
	
	/**
	 * Gets the "autoStart" attribute
	 */
	public boolean getAutoStart()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(AUTOSTART);
			if (target == null)
			{
				// Same fallback chain as responsePropertyExpansion: explicit attribute, then
				// schema default, then false.
				target = (org.apache.xmlbeans.SimpleValue)get_default_attribute_value(AUTOSTART);
			}
			if (target == null)
			{
				return false;
			}
			return target.getBooleanValue();
		}
	}
	
	/**
	 * Gets (as xml) the "autoStart" attribute
	 */
	public org.apache.xmlbeans.XmlBoolean xgetAutoStart()
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlBoolean target = null;
			target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(AUTOSTART);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlBoolean)get_default_attribute_value(AUTOSTART);
			}
			// Null is possible when neither an explicit value nor a schema default exists.
			return target;
		}
	}
	
	/**
	 * True if has "autoStart" attribute
	 */
	public boolean isSetAutoStart()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Checks only for an explicit attribute, so a defaulted autoStart value is reported as
			// not set.
			return get_store().find_attribute_user(AUTOSTART) != null;
		}
	}
	
	/**
	 * Sets the "autoStart" attribute
	 */
	public void setAutoStart(boolean autoStart)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(AUTOSTART);
			if (target == null)
			{
				// Created on first set, then reused by later calls.
				target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(AUTOSTART);
			}
			target.setBooleanValue(autoStart);
		}
	}
	
	/**
	 * Sets (as xml) the "autoStart" attribute
	 */
	public void xsetAutoStart(org.apache.xmlbeans.XmlBoolean autoStart)
	{
		synchronized (monitor())
		{
			check_orphaned();
			org.apache.xmlbeans.XmlBoolean target = null;
			target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(AUTOSTART);
			if (target == null)
			{
				target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(AUTOSTART);
			}
			target.set(autoStart);
		}
	}
	
	/**
	 * Unsets the "autoStart" attribute
	 */
	public void unsetAutoStart()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// After removal, getAutoStart returns the schema default if one exists, otherwise
			// false.
			get_store().remove_attribute(AUTOSTART);
		}
	}
}
