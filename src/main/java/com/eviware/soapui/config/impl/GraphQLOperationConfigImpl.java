/*
 * Holds the XML configuration of a GraphQL operation: a repeating sequence of graphQLRequest child
 * elements, one optional environmentSpec child and an optional bindingOperationName attribute,
 * beside what ModelItemConfigImpl supplies. Element accessors find children in the store by
 * namespace-qualified name and position, while the attribute is found by an unqualified name. Most
 * methods lock the object's monitor and call check_orphaned first. The list from
 * getGraphQLRequestList holds no data of its own and routes each call back through the indexed
 * methods, so it reflects the current document.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.GraphQLOperationConfig;

public class GraphQLOperationConfigImpl extends ModelItemConfigImpl implements GraphQLOperationConfig {
	private static final long serialVersionUID = 1L;

	private static final javax.xml.namespace.QName GRAPHQLREQUEST = new javax.xml.namespace.QName("http://eviware.com/soapui/config",
			"graphQLRequest");

	private static final javax.xml.namespace.QName ENVIRONMENTSPEC = new javax.xml.namespace.QName("http://eviware.com/soapui/config",
			"environmentSpec");

	/**
	 * The namespace URI is empty, so the attribute is matched unqualified, unlike the two child
	 * elements above.
	 */
	private static final javax.xml.namespace.QName BINDINGOPERATIONNAME = new javax.xml.namespace.QName("", "bindingOperationName");

	public GraphQLOperationConfigImpl(final org.apache.xmlbeans.SchemaType sType) {
		super(sType);
	}

	public java.util.List<com.eviware.soapui.config.GraphQLRequestConfig> getGraphQLRequestList() {
		synchronized (monitor()) {
			check_orphaned();
			// Each list call runs its own synchronized accessor, so a sequence such as size
			// followed by get is not atomic against other threads.
			return new java.util.AbstractList<com.eviware.soapui.config.GraphQLRequestConfig>() {
				public com.eviware.soapui.config.GraphQLRequestConfig get(final int i) {
					return getGraphQLRequestArray(i);
				}

				public com.eviware.soapui.config.GraphQLRequestConfig set(final int i,
						final com.eviware.soapui.config.GraphQLRequestConfig o) {
					// An out-of-range i throws IndexOutOfBoundsException here, before anything is
					// written.
					final com.eviware.soapui.config.GraphQLRequestConfig old = getGraphQLRequestArray(i);
					setGraphQLRequestArray(i, o);
					return old;
				}

				public void add(final int i, final com.eviware.soapui.config.GraphQLRequestConfig o) {
					// Inserts an empty element at position i, shifting later ones up, then fills
					// it from o; with three entries, add(1, o) moves the former index 1 to index
					// 2.
					insertNewGraphQLRequest(i).set(o);
				}

				public com.eviware.soapui.config.GraphQLRequestConfig remove(final int i) {
					// Fetched before removal because afterwards index i would name the following
					// element, or nothing if i was the last.
					final com.eviware.soapui.config.GraphQLRequestConfig old = getGraphQLRequestArray(i);
					removeGraphQLRequest(i);
					return old;
				}

				public int size() {
					return sizeOfGraphQLRequestArray();
				}
			};
		}
	}

	/**
	 * Takes a snapshot in document order: later adds or removals do not change the returned array,
	 * and an operation with no requests gives a zero-length array.
	 */
	@java.lang.Deprecated
	public com.eviware.soapui.config.GraphQLRequestConfig[] getGraphQLRequestArray() {
		synchronized (monitor()) {
			check_orphaned();
			final java.util.List<com.eviware.soapui.config.GraphQLRequestConfig> targetList = new java.util.ArrayList<com.eviware.soapui.config.GraphQLRequestConfig>();
			get_store().find_all_element_users(GRAPHQLREQUEST, targetList);
			final com.eviware.soapui.config.GraphQLRequestConfig[] result = new com.eviware.soapui.config.GraphQLRequestConfig[targetList.size()];
			targetList.toArray(result);
			return result;
		}
	}

	public com.eviware.soapui.config.GraphQLRequestConfig getGraphQLRequestArray(final int i) {
		synchronized (monitor()) {
			check_orphaned();
			com.eviware.soapui.config.GraphQLRequestConfig target = null;
			target = (com.eviware.soapui.config.GraphQLRequestConfig) get_store().find_element_user(GRAPHQLREQUEST, i);
			// No element at position i, for example i = 2 when only two requests exist, is
			// reported as IndexOutOfBoundsException rather than null.
			if (target == null) {
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	public int sizeOfGraphQLRequestArray() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(GRAPHQLREQUEST);
		}
	}

	public void setGraphQLRequestArray(final com.eviware.soapui.config.GraphQLRequestConfig[] graphQLRequestArray) {
		// Unlike the other accessors, this one takes no lock itself and leaves replacing the whole
		// graphQLRequest sequence to arraySetterHelper.
		check_orphaned();
		arraySetterHelper(graphQLRequestArray, GRAPHQLREQUEST);
	}

	public void setGraphQLRequestArray(final int i, final com.eviware.soapui.config.GraphQLRequestConfig graphQLRequest) {
		// Writes into the existing element at index i through the array-item helper instead of
		// inserting a new one.
		generatedSetterHelperImpl(graphQLRequest, GRAPHQLREQUEST, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
	}

	public com.eviware.soapui.config.GraphQLRequestConfig insertNewGraphQLRequest(final int i) {
		synchronized (monitor()) {
			check_orphaned();
			com.eviware.soapui.config.GraphQLRequestConfig target = null;
			// The new element is empty and becomes entry i; callers fill it afterwards, as the
			// list view's add does.
			target = (com.eviware.soapui.config.GraphQLRequestConfig) get_store().insert_element_user(GRAPHQLREQUEST,
					i);
			return target;
		}
	}

	public com.eviware.soapui.config.GraphQLRequestConfig addNewGraphQLRequest() {
		synchronized (monitor()) {
			check_orphaned();
			com.eviware.soapui.config.GraphQLRequestConfig target = null;
			// Appends after the last existing graphQLRequest, so the new entry's index equals the
			// previous size.
			target = (com.eviware.soapui.config.GraphQLRequestConfig) get_store().add_element_user(GRAPHQLREQUEST);
			return target;
		}
	}

	public void removeGraphQLRequest(final int i) {
		synchronized (monitor()) {
			check_orphaned();
			// Later entries move down by one, so indexes held from before the call no longer point
			// to the same requests.
			get_store().remove_element(GRAPHQLREQUEST, i);
		}
	}

	/**
	 * Same element name as in GraphQLBaseRequestConfigImpl, but here the element is read as an
	 * AuthProfileHolderEnvironmentSpecConfig.
	 */
	public com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecConfig getEnvironmentSpec() {
		synchronized (monitor()) {
			check_orphaned();
			com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecConfig target = null;
			target = (com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecConfig) get_store().find_element_user(
					ENVIRONMENTSPEC, 0);
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	public boolean isSetEnvironmentSpec() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().count_elements(ENVIRONMENTSPEC) != 0;
		}
	}

	public void setEnvironmentSpec(
			final com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecConfig environmentSpec) {
		generatedSetterHelperImpl(environmentSpec, ENVIRONMENTSPEC, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	public com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecConfig addNewEnvironmentSpec() {
		synchronized (monitor()) {
			check_orphaned();
			com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecConfig target = null;
			target = (com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecConfig) get_store().add_element_user(
					ENVIRONMENTSPEC);
			return target;
		}
	}

	public void unsetEnvironmentSpec() {
		synchronized (monitor()) {
			check_orphaned();
			// Removes only the first environmentSpec, the one the getter and setter address.
			get_store().remove_element(ENVIRONMENTSPEC, 0);
		}
	}

	public java.lang.String getBindingOperationName() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(BINDINGOPERATIONNAME);
			if (target == null) {
				return null;
			}
			return target.getStringValue();
		}
	}

	/**
	 * Returns the attribute as a typed XmlString, or null when it is absent, for callers that need
	 * more than its text.
	 */
	public org.apache.xmlbeans.XmlString xgetBindingOperationName() {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(BINDINGOPERATIONNAME);
			return target;
		}
	}

	public boolean isSetBindingOperationName() {
		synchronized (monitor()) {
			check_orphaned();
			return get_store().find_attribute_user(BINDINGOPERATIONNAME) != null;
		}
	}

	public void setBindingOperationName(final java.lang.String bindingOperationName) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.SimpleValue target = null;
			target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(BINDINGOPERATIONNAME);
			// Creates the attribute on first write, so the setter works whether or not the
			// attribute was present before.
			if (target == null) {
				target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(BINDINGOPERATIONNAME);
			}
			target.setStringValue(bindingOperationName);
		}
	}

	public void xsetBindingOperationName(final org.apache.xmlbeans.XmlString bindingOperationName) {
		synchronized (monitor()) {
			check_orphaned();
			org.apache.xmlbeans.XmlString target = null;
			target = (org.apache.xmlbeans.XmlString) get_store().find_attribute_user(BINDINGOPERATIONNAME);
			if (target == null) {
				target = (org.apache.xmlbeans.XmlString) get_store().add_attribute_user(BINDINGOPERATIONNAME);
			}
			target.set(bindingOperationName);
		}
	}

	public void unsetBindingOperationName() {
		synchronized (monitor()) {
			check_orphaned();
			// After this call, isSetBindingOperationName returns false and getBindingOperationName
			// returns null.
			get_store().remove_attribute(BINDINGOPERATIONNAME);
		}
	}
}
