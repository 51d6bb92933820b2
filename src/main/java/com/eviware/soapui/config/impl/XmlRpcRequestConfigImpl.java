/*
 * Maps an XML-RPC request element onto Java accessors, extending AbstractRequestConfigImpl. It
 * adds a repeated parameterValue child holding text and an optional environmentSpec child. Each
 * accessor takes the monitor lock and runs the orphan check before finding, counting, inserting or
 * removing elements in the XMLBeans store by qualified name and index. The XML tree is the only
 * state, so the String and XmlString list views and the array methods all see the same elements.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.RequestEnvironmentSpecConfig;
import com.eviware.soapui.config.XmlRpcRequestConfig;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

public class XmlRpcRequestConfigImpl extends AbstractRequestConfigImpl implements XmlRpcRequestConfig
{
	private static final long serialVersionUID = 1L;
	private static final QName PARAMETERVALUE$0 = new QName("http://eviware.com/soapui/config", "parameterValue");
	private static final QName ENVIRONMENTSPEC$2 = new QName("http://eviware.com/soapui/config", "environmentSpec");

	public XmlRpcRequestConfigImpl(SchemaType sType)
	{
		super(sType);
	}

	public List<String> getParameterValueList()
	{
		// Live String view of the parameterValue elements. Each call goes to the store through the
		// indexed accessors, so nothing is copied and size follows the XML. The inherited add(o)
		// appends by calling add(size(), o).
		final class ParameterValueList extends AbstractList<String>
		{
			@Override
			public String get(int i)
			{
				return getParameterValueArray(i);
			}

			@Override
			public String set(int i, String o)
			{
				String old = getParameterValueArray(i);
				setParameterValueArray(i, o);
				return old;
			}

			@Override
			public void add(int i, String o)
			{
				insertParameterValue(i, o);
			}

			@Override
			public String remove(int i)
			{
				// Reads the value before removing it, because afterwards index i refers to the
				// following element.
				String old = getParameterValueArray(i);
				removeParameterValue(i);
				return old;
			}

			@Override
			public int size()
			{
				return sizeOfParameterValueArray();
			}
		}

		// Only creating the view is locked. Each later call on the view locks separately, so
		// iterating over it is not atomic.
		synchronized (monitor())
		{
			check_orphaned();
			return new ParameterValueList();
		}
	}

	@Deprecated
	public String[] getParameterValueArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			List<SimpleValue> targetList = new ArrayList<SimpleValue>();
			get_store().find_all_element_users(PARAMETERVALUE$0, targetList);
			String[] result = new String[targetList.size()];
			// Copies each element's text into the array in document order. For example, elements
			// holding "x" and "y" give {"x", "y"}, and no elements give an empty array.
			for (int i = 0, len = targetList.size(); i < len; i++)
			{
				result[i] = ((SimpleValue) targetList.get(i)).getStringValue();
			}
			return result;
		}
	}

	public String getParameterValueArray(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// A missing element at index i means the index is past the end, so the null from the
			// store becomes IndexOutOfBoundsException.
			target = (SimpleValue) get_store().find_element_user(PARAMETERVALUE$0, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			return target.getStringValue();
		}
	}

	public List<XmlString> xgetParameterValueList()
	{
		// Shows the same parameterValue elements as XmlString objects, so edits through either
		// view change the same XML.
		final class ParameterValueList extends AbstractList<XmlString>
		{
			@Override
			public XmlString get(int i)
			{
				return xgetParameterValueArray(i);
			}

			@Override
			public XmlString set(int i, XmlString o)
			{
				XmlString old = xgetParameterValueArray(i);
				xsetParameterValueArray(i, o);
				return old;
			}

			@Override
			public void add(int i, XmlString o)
			{
				// Creates an empty element at i and then sets its value from o.
				insertNewParameterValue(i).set(o);
			}

			@Override
			public XmlString remove(int i)
			{
				XmlString old = xgetParameterValueArray(i);
				removeParameterValue(i);
				return old;
			}

			@Override
			public int size()
			{
				return sizeOfParameterValueArray();
			}
		}

		synchronized (monitor())
		{
			check_orphaned();
			return new ParameterValueList();
		}
	}

	@Deprecated
	public XmlString[] xgetParameterValueArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			List<XmlString> targetList = new ArrayList<XmlString>();
			get_store().find_all_element_users(PARAMETERVALUE$0, targetList);
			XmlString[] result = new XmlString[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	public XmlString xgetParameterValueArray(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(PARAMETERVALUE$0, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	public int sizeOfParameterValueArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().count_elements(PARAMETERVALUE$0);
		}
	}

	public void setParameterValueArray(String[] parameterValueArray)
	{
		synchronized (monitor())
		{
			check_orphaned();
			arraySetterHelper(parameterValueArray, PARAMETERVALUE$0);
		}
	}

	/**
	 * Overwrites the text of an existing element only. An index with no element throws instead of
	 * extending the sequence.
	 */
	public void setParameterValueArray(int i, String parameterValue)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(PARAMETERVALUE$0, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			target.setStringValue(parameterValue);
		}
	}

	public void xsetParameterValueArray(XmlString[] parameterValueArray)
	{
		synchronized (monitor())
		{
			check_orphaned();
			arraySetterHelper(parameterValueArray, PARAMETERVALUE$0);
		}
	}

	public void xsetParameterValueArray(int i, XmlString parameterValue)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(PARAMETERVALUE$0, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			target.set(parameterValue);
		}
	}

	/**
	 * Creating the element and writing its text happen under one lock, so other accessors on the
	 * same monitor never see the empty element.
	 */
	public void insertParameterValue(int i, String parameterValue)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().insert_element_user(PARAMETERVALUE$0, i);
			target.setStringValue(parameterValue);
		}
	}

	public void addParameterValue(String parameterValue)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().add_element_user(PARAMETERVALUE$0);
			target.setStringValue(parameterValue);
		}
	}

	public XmlString insertNewParameterValue(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().insert_element_user(PARAMETERVALUE$0, i);
			return target;
		}
	}

	public XmlString addNewParameterValue()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().add_element_user(PARAMETERVALUE$0);
			return target;
		}
	}

	public void removeParameterValue(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_element(PARAMETERVALUE$0, i);
		}
	}

	/**
	 * Returns null when the optional environmentSpec child is absent.
	 */
	public RequestEnvironmentSpecConfig getEnvironmentSpec()
	{
		synchronized (monitor())
		{
			check_orphaned();
			RequestEnvironmentSpecConfig target = null;
			target = (RequestEnvironmentSpecConfig) get_store().find_element_user(ENVIRONMENTSPEC$2, 0);
			if (target == null)
			{
				return null;
			}
			return target;
		}
	}

	public boolean isSetEnvironmentSpec()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().count_elements(ENVIRONMENTSPEC$2) != 0;
		}
	}

	/**
	 * Copies environmentSpec into the single environmentSpec element through the singleton setter
	 * helper, which adds the element when missing.
	 */
	public void setEnvironmentSpec(RequestEnvironmentSpecConfig environmentSpec)
	{
		generatedSetterHelperImpl(environmentSpec, ENVIRONMENTSPEC$2, 0,
				org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends a new empty element without checking whether one already exists.
	 */
	public RequestEnvironmentSpecConfig addNewEnvironmentSpec()
	{
		synchronized (monitor())
		{
			check_orphaned();
			RequestEnvironmentSpecConfig target = null;
			target = (RequestEnvironmentSpecConfig) get_store().add_element_user(ENVIRONMENTSPEC$2);
			return target;
		}
	}

	public void unsetEnvironmentSpec()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_element(ENVIRONMENTSPEC$2, 0);
		}
	}
}
