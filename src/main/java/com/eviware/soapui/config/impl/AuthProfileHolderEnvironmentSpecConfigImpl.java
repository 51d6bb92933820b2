/*
 * Exposes the repeated "entry" children of an authProfileHolderEnvironmentSpec XML element as
 * typed AuthProfileHolderEnvironmentSpecEntryConfig objects, reading and writing them through the
 * XMLBeans store behind this object. Each access method first checks that the object is still
 * attached. It then selects children by the ENTRY$0 qualified name and works by index among them.
 * Most methods hold the shared monitor() lock for the whole store call. The list from getEntryList
 * sends its reads and writes back through the indexed methods, so it edits the XML directly rather
 * than a copy.
 */
package com.eviware.soapui.config.impl;

/**
 * An XML authProfileHolderEnvironmentSpec(@http://eviware.com/soapui/config).
 *
 * This is a complex type.
 */
public class AuthProfileHolderEnvironmentSpecConfigImpl extends BaseEnvironmentSpecConfigImpl
	implements com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecConfig
{
	private static final long serialVersionUID = 1L;
	
	public AuthProfileHolderEnvironmentSpecConfigImpl(org.apache.xmlbeans.SchemaType sType)
	{
		super(sType);
	}
	
	/**
	 * Qualified name in the soapui config namespace that every store lookup, count, insert and
	 * removal here uses to pick out the "entry" children.
	 */
	private static final javax.xml.namespace.QName ENTRY$0 = new javax.xml.namespace.QName("http://eviware.com/soapui/config", "entry");

	
	/**
	 * Gets a List of "entry" elements
	 */
	@Override
	public java.util.List<com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig> getEntryList()
	{
		// Live list view that keeps no elements of its own, so its size and contents follow the
		// current XML, and changes made through it land in the document.
		final class EntryList extends java.util.AbstractList<com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig>
		{
			@Override
			public com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig get(int i)
				{ return AuthProfileHolderEnvironmentSpecConfigImpl.this.getEntryArray(i); }
			
			@Override
			public com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig set(int i, com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig o)
			{
				// The current entry is fetched before the write so it can be returned, as the List
				// contract for set requires; an index past the end throws here, before anything is
				// written.
				com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig old = AuthProfileHolderEnvironmentSpecConfigImpl.this.getEntryArray(i);
				AuthProfileHolderEnvironmentSpecConfigImpl.this.setEntryArray(i, o);
				return old;
			}
			
			@Override
			public void add(int i, com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig o)
				{ AuthProfileHolderEnvironmentSpecConfigImpl.this.insertNewEntry(i).set(o); }
			
			@Override
			public com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig remove(int i)
			{
				// As in set, the entry is read before removal so it can be returned; an invalid
				// index throws before the store is changed.
				com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig old = AuthProfileHolderEnvironmentSpecConfigImpl.this.getEntryArray(i);
				AuthProfileHolderEnvironmentSpecConfigImpl.this.removeEntry(i);
				return old;
			}
			
			@Override
			public int size()
				{ return AuthProfileHolderEnvironmentSpecConfigImpl.this.sizeOfEntryArray(); }
			
		}
		
		synchronized (monitor())
		{
			check_orphaned();
			// The view is built under the lock, but each later list call takes the monitor again
			// on its own through the indexed method it delegates to.
			return new EntryList();
		}
	}
	
	/**
	 * Gets array of all "entry" elements
	 * @deprecated
	 */
	@Override
	@Deprecated
	public com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig[] getEntryArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			java.util.List<com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig> targetList = new java.util.ArrayList<com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig>();
			// Collects every "entry" child into the list in order; with no entries the returned
			// array is empty, not null.
			get_store().find_all_element_users(ENTRY$0, targetList);
			// The result is a fresh array, so later edits to the XML do not change its length or
			// slots.
			com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig[] result = new com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}
	
	/**
	 * Gets ith "entry" element
	 */
	@Override
	public com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig getEntryArray(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig target = null;
			target = (com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig)get_store().find_element_user(ENTRY$0, i);
			// The store gives null for an index with no matching child, and that is turned into an
			// exception; e.g. with two entries, i = 2 finds nothing and throws.
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}
	
	/**
	 * Returns number of "entry" element
	 */
	@Override
	public int sizeOfEntryArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().count_elements(ENTRY$0);
		}
	}
	
	/**
	 * Sets array of all "entry" element
	 */
	@Override
	public void setEntryArray(com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig[] entryArray)
	{
		check_orphaned();
		// Replaces the whole group of "entry" children with the given array through the XMLBeans
		// array helper.
		arraySetterHelper(entryArray, ENTRY$0);
	}
	
	/**
	 * Sets ith "entry" element
	 */
	@Override
	public void setEntryArray(int i, com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig entry)
	{
		// Array-item mode writes into the existing i-th entry, so i must be a current index rather
		// than one past the end.
		generatedSetterHelperImpl(entry, ENTRY$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
	}
	
	/**
	 * Inserts and returns a new empty value (as xml) as the ith "entry" element
	 */
	@Override
	public com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig insertNewEntry(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig target = null;
			// The new entry goes in before the current i-th one, and later entries shift up by
			// one; e.g. with entries at 0 and 1, insertNewEntry(1) places the new one at 1 and the
			// old second entry moves to 2.
			target = (com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig)get_store().insert_element_user(ENTRY$0, i);
			return target;
		}
	}
	
	/**
	 * Appends and returns a new empty value (as xml) as the last "entry" element
	 */
	@Override
	public com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig addNewEntry()
	{
		synchronized (monitor())
		{
			check_orphaned();
			com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig target = null;
			// Appends after the last entry, so the new entry's index equals the size before the
			// call.
			target = (com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig)get_store().add_element_user(ENTRY$0);
			return target;
		}
	}
	
	/**
	 * Removes the ith "entry" element
	 */
	@Override
	public void removeEntry(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Entries after position i shift down by one once this one is removed.
			get_store().remove_element(ENTRY$0, i);
		}
	}
}
