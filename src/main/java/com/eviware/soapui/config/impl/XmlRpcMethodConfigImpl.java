/*
 * Maps an XML-RPC method element in the soapUI config namespace onto Java accessors. It covers
 * repeated call and parameter child elements, an optional resultParameter and environmentSpec
 * child, and an unqualified help attribute. Most accessors take the object's monitor lock and
 * check that the object is still attached to its document. They then read or edit the underlying
 * XMLBeans store by qualified name and position, so the XML tree holds all state and nothing is
 * cached here. The list views read through to the same store on each call, so edits made through a
 * list or through the array methods are seen by both.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecConfig;
import com.eviware.soapui.config.XmlRpcMethodConfig;
import com.eviware.soapui.config.XmlRpcRequestConfig;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;

public class XmlRpcMethodConfigImpl extends ModelItemConfigImpl implements XmlRpcMethodConfig
{
	private static final long serialVersionUID = 1L;
	/**
	 * Qualified names used as keys into the store. The child elements are in the soapUI config
	 * namespace, while the help attribute's name has no namespace.
	 */
	private static final QName CALL$0 = new QName("http://eviware.com/soapui/config", "call");
	private static final QName RESULTPARAMETER$2 = new QName("http://eviware.com/soapui/config", "resultParameter");
	private static final QName PARAMETER$4 = new QName("http://eviware.com/soapui/config", "parameter");
	private static final QName ENVIRONMENTSPEC$6 = new QName("http://eviware.com/soapui/config", "environmentSpec");
	private static final QName HELP$8 = new QName("", "help");

	public XmlRpcMethodConfigImpl(SchemaType sType)
	{
		super(sType);
	}

	public List<XmlRpcRequestConfig> getCallList()
	{
		// Live view over the call elements that holds no copy of its own. Each operation goes to
		// the store through the indexed accessors of this class, so size and contents follow the
		// XML as it changes. The inherited add(o) from AbstractList appends by calling add(size(),
		// o).
		final class CallList extends AbstractList<XmlRpcRequestConfig>
		{
			@Override
			public XmlRpcRequestConfig get(int i)
			{
				return getCallArray(i);
			}

			@Override
			public XmlRpcRequestConfig set(int i, XmlRpcRequestConfig o)
			{
				XmlRpcRequestConfig old = getCallArray(i);
				setCallArray(i, o);
				return old;
			}

			@Override
			public void add(int i, XmlRpcRequestConfig o)
			{
				// Creates an empty call element at position i first, then sets its content from o,
				// so o's position in the list is fixed before its content is filled in.
				insertNewCall(i).set(o);
			}

			@Override
			public XmlRpcRequestConfig remove(int i)
			{
				// Fetches the element before removing it, because after removal index i names the
				// next element instead.
				XmlRpcRequestConfig old = getCallArray(i);
				removeCall(i);
				return old;
			}

			@Override
			public int size()
			{
				return sizeOfCallArray();
			}
		}

		// The view is created under the lock after the orphan check. Its later calls each lock on
		// their own, so iterating over it is not one atomic step.
		synchronized (monitor())
		{
			check_orphaned();
			return new CallList();
		}
	}

	/**
	 * Returns a snapshot array of all call elements in document order. Unlike the list view, the
	 * array does not grow or shrink with later edits, although its entries are the XML objects
	 * themselves.
	 */
	@Deprecated
	public XmlRpcRequestConfig[] getCallArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			List<XmlRpcRequestConfig> targetList = new ArrayList<XmlRpcRequestConfig>();
			get_store().find_all_element_users(CALL$0, targetList);
			XmlRpcRequestConfig[] result = new XmlRpcRequestConfig[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	public XmlRpcRequestConfig getCallArray(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlRpcRequestConfig target = null;
			// The store returns null when fewer than i+1 call elements exist, and that case
			// becomes IndexOutOfBoundsException. For example, with two calls, index 2 throws.
			target = (XmlRpcRequestConfig) get_store().find_element_user(CALL$0, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	public int sizeOfCallArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().count_elements(CALL$0);
		}
	}

	public void setCallArray(XmlRpcRequestConfig[] callArray)
	{
		check_orphaned();
		arraySetterHelper(callArray, CALL$0);
	}

	public void setCallArray(int i, XmlRpcRequestConfig call)
	{
		// Replaces the content of the i-th call with that of call, using the array-item mode of
		// the XMLBeans setter helper for an indexed element.
		generatedSetterHelperImpl(call, CALL$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
	}

	public XmlRpcRequestConfig insertNewCall(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlRpcRequestConfig target = null;
			// A new empty call goes in at position i and later calls shift up by one. For example,
			// inserting at 0 into [a, b] gives [new, a, b].
			target = (XmlRpcRequestConfig) get_store().insert_element_user(CALL$0, i);
			return target;
		}
	}

	public XmlRpcRequestConfig addNewCall()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlRpcRequestConfig target = null;
			// Appends the new empty call after any existing ones and returns it for the caller to
			// fill.
			target = (XmlRpcRequestConfig) get_store().add_element_user(CALL$0);
			return target;
		}
	}

	public void removeCall(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_element(CALL$0, i);
		}
	}

	/**
	 * Returns null when the optional element is absent, so null means unset while an empty string
	 * means present but empty.
	 */
	public String getResultParameter()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(RESULTPARAMETER$2, 0);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Returns the element itself, or null when absent, so callers can work with the XML value
	 * rather than its text.
	 */
	public XmlString xgetResultParameter()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(RESULTPARAMETER$2, 0);
			return target;
		}
	}

	public boolean isSetResultParameter()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().count_elements(RESULTPARAMETER$2) != 0;
		}
	}

	public void setResultParameter(String resultParameter)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// Reuses the first resultParameter element when one exists and creates one only
			// otherwise, so repeated calls do not add a second element.
			target = (SimpleValue) get_store().find_element_user(RESULTPARAMETER$2, 0);
			if (target == null)
			{
				target = (SimpleValue) get_store().add_element_user(RESULTPARAMETER$2);
			}
			target.setStringValue(resultParameter);
		}
	}

	public void xsetResultParameter(XmlString resultParameter)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			// Same find-or-create step as setResultParameter, but it copies a whole XmlString
			// value into the element instead of setting plain text.
			target = (XmlString) get_store().find_element_user(RESULTPARAMETER$2, 0);
			if (target == null)
			{
				target = (XmlString) get_store().add_element_user(RESULTPARAMETER$2);
			}
			target.set(resultParameter);
		}
	}

	public void unsetResultParameter()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_element(RESULTPARAMETER$2, 0);
		}
	}

	public List<String> getParameterList()
	{
		// String view of the parameter elements. get and set work on each element's text, and add
		// inserts a new element holding o, so each entry matches one parameter element.
		final class ParameterList extends AbstractList<String>
		{
			@Override
			public String get(int i)
			{
				return getParameterArray(i);
			}

			@Override
			public String set(int i, String o)
			{
				String old = getParameterArray(i);
				setParameterArray(i, o);
				return old;
			}

			@Override
			public void add(int i, String o)
			{
				// insertParameter creates the element and writes its text in one locked call.
				insertParameter(i, o);
			}

			@Override
			public String remove(int i)
			{
				String old = getParameterArray(i);
				removeParameter(i);
				return old;
			}

			@Override
			public int size()
			{
				return sizeOfParameterArray();
			}
		}

		synchronized (monitor())
		{
			check_orphaned();
			return new ParameterList();
		}
	}

	@Deprecated
	public String[] getParameterArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			List<SimpleValue> targetList = new ArrayList<SimpleValue>();
			get_store().find_all_element_users(PARAMETER$4, targetList);
			String[] result = new String[targetList.size()];
			// Converts each element to its text in document order, giving a plain String array
			// that does not track later edits.
			for (int i = 0, len = targetList.size(); i < len; i++)
			{
				result[i] = ((SimpleValue) targetList.get(i)).getStringValue();
			}
			return result;
		}
	}

	public String getParameterArray(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(PARAMETER$4, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			return target.getStringValue();
		}
	}

	/**
	 * Exposes the same parameter elements as getParameterList, but as XmlString objects. Both
	 * views share one size and one removal path.
	 */
	public List<XmlString> xgetParameterList()
	{
		final class ParameterList extends AbstractList<XmlString>
		{
			@Override
			public XmlString get(int i)
			{
				return xgetParameterArray(i);
			}

			@Override
			public XmlString set(int i, XmlString o)
			{
				XmlString old = xgetParameterArray(i);
				xsetParameterArray(i, o);
				return old;
			}

			@Override
			public void add(int i, XmlString o)
			{
				// Inserts an empty parameter at i, then sets its value from o.
				insertNewParameter(i).set(o);
			}

			@Override
			public XmlString remove(int i)
			{
				XmlString old = xgetParameterArray(i);
				removeParameter(i);
				return old;
			}

			@Override
			public int size()
			{
				return sizeOfParameterArray();
			}
		}

		synchronized (monitor())
		{
			check_orphaned();
			return new ParameterList();
		}
	}

	@Deprecated
	public XmlString[] xgetParameterArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			List<XmlString> targetList = new ArrayList<XmlString>();
			get_store().find_all_element_users(PARAMETER$4, targetList);
			XmlString[] result = new XmlString[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	public XmlString xgetParameterArray(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(PARAMETER$4, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	public int sizeOfParameterArray()
	{
		synchronized (monitor())
		{
			check_orphaned();
			return get_store().count_elements(PARAMETER$4);
		}
	}

	/**
	 * Replaces the whole sequence of parameter elements with one element per array entry, in array
	 * order.
	 */
	public void setParameterArray(String[] parameterArray)
	{
		synchronized (monitor())
		{
			check_orphaned();
			arraySetterHelper(parameterArray, PARAMETER$4);
		}
	}

	/**
	 * Only overwrites the text of an existing element and throws when index i has none. It never
	 * grows the sequence.
	 */
	public void setParameterArray(int i, String parameter)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_element_user(PARAMETER$4, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			target.setStringValue(parameter);
		}
	}

	public void xsetParameterArray(XmlString[] parameterArray)
	{
		synchronized (monitor())
		{
			check_orphaned();
			arraySetterHelper(parameterArray, PARAMETER$4);
		}
	}

	public void xsetParameterArray(int i, XmlString parameter)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_element_user(PARAMETER$4, i);
			if (target == null)
			{
				throw new IndexOutOfBoundsException();
			}
			target.set(parameter);
		}
	}

	/**
	 * Creates the element at i and sets its text while still holding the lock, so other accessors
	 * on the same monitor never see the element empty.
	 */
	public void insertParameter(int i, String parameter)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().insert_element_user(PARAMETER$4, i);
			target.setStringValue(parameter);
		}
	}

	public void addParameter(String parameter)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().add_element_user(PARAMETER$4);
			target.setStringValue(parameter);
		}
	}

	public XmlString insertNewParameter(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().insert_element_user(PARAMETER$4, i);
			return target;
		}
	}

	public XmlString addNewParameter()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().add_element_user(PARAMETER$4);
			return target;
		}
	}

	public void removeParameter(int i)
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_element(PARAMETER$4, i);
		}
	}

	public AuthProfileHolderEnvironmentSpecConfig getEnvironmentSpec()
	{
		synchronized (monitor())
		{
			check_orphaned();
			AuthProfileHolderEnvironmentSpecConfig target = null;
			// Returns null when no environmentSpec child exists.
			target = (AuthProfileHolderEnvironmentSpecConfig) get_store().find_element_user(ENVIRONMENTSPEC$6, 0);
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
			return get_store().count_elements(ENVIRONMENTSPEC$6) != 0;
		}
	}

	/**
	 * Copies environmentSpec into the single environmentSpec element using the singleton mode of
	 * the XMLBeans setter helper, which creates the element if it is absent.
	 */
	public void setEnvironmentSpec(AuthProfileHolderEnvironmentSpecConfig environmentSpec)
	{
		generatedSetterHelperImpl(environmentSpec, ENVIRONMENTSPEC$6, 0,
				org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends a new empty element without looking for an existing one, unlike setEnvironmentSpec.
	 */
	public AuthProfileHolderEnvironmentSpecConfig addNewEnvironmentSpec()
	{
		synchronized (monitor())
		{
			check_orphaned();
			AuthProfileHolderEnvironmentSpecConfig target = null;
			target = (AuthProfileHolderEnvironmentSpecConfig) get_store().add_element_user(ENVIRONMENTSPEC$6);
			return target;
		}
	}

	public void unsetEnvironmentSpec()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_element(ENVIRONMENTSPEC$6, 0);
		}
	}

	public String getHelp()
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			// help is an attribute, so it is looked up by name with the attribute calls rather
			// than by element index. Absence yields null.
			target = (SimpleValue) get_store().find_attribute_user(HELP$8);
			if (target == null)
			{
				return null;
			}
			return target.getStringValue();
		}
	}

	public XmlString xgetHelp()
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(HELP$8);
			return target;
		}
	}

	public boolean isSetHelp()
	{
		synchronized (monitor())
		{
			check_orphaned();
			// Because an attribute cannot repeat, its presence is a null check rather than the
			// element count used for resultParameter.
			return get_store().find_attribute_user(HELP$8) != null;
		}
	}

	public void setHelp(String help)
	{
		synchronized (monitor())
		{
			check_orphaned();
			SimpleValue target = null;
			target = (SimpleValue) get_store().find_attribute_user(HELP$8);
			if (target == null)
			{
				// Creates the attribute only when it is missing, then sets its text.
				target = (SimpleValue) get_store().add_attribute_user(HELP$8);
			}
			target.setStringValue(help);
		}
	}

	public void xsetHelp(XmlString help)
	{
		synchronized (monitor())
		{
			check_orphaned();
			XmlString target = null;
			target = (XmlString) get_store().find_attribute_user(HELP$8);
			if (target == null)
			{
				target = (XmlString) get_store().add_attribute_user(HELP$8);
			}
			target.set(help);
		}
	}

	public void unsetHelp()
	{
		synchronized (monitor())
		{
			check_orphaned();
			get_store().remove_attribute(HELP$8);
		}
	}
}
