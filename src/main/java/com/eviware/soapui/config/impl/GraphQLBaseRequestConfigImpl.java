/*
 * Reads and edits the optional environmentSpec child element of a GraphQL request's XML
 * configuration, on top of the fields from AbstractRequestConfigImpl. The getter, presence test,
 * add and unset methods each lock the object's monitor and call check_orphaned before touching the
 * store. All of them address the element through one shared qualified name, at position 0.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.GraphQLBaseRequestConfig;

public class GraphQLBaseRequestConfigImpl extends AbstractRequestConfigImpl implements GraphQLBaseRequestConfig {
	private static final long serialVersionUID = 1L;

	/**
	 * Qualified with the config namespace, so an environmentSpec element in any other namespace is
	 * not matched.
	 */
	private static final javax.xml.namespace.QName ENVIRONMENTSPEC = new javax.xml.namespace.QName("http://eviware.com/soapui/config",
			"environmentSpec");

	public GraphQLBaseRequestConfigImpl(final org.apache.xmlbeans.SchemaType sType) {
		super(sType);
	}

	public com.eviware.soapui.config.RequestEnvironmentSpecConfig getEnvironmentSpec() {
		synchronized (monitor()) {
			check_orphaned();
			com.eviware.soapui.config.RequestEnvironmentSpecConfig target = null;
			target = (com.eviware.soapui.config.RequestEnvironmentSpecConfig) get_store().find_element_user(
					ENVIRONMENTSPEC, 0);
			// A missing element gives null rather than an exception, so callers test
			// isSetEnvironmentSpec or check for null.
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

	/**
	 * The singleton setter helper works on the element at index 0 instead of appending another
	 * one.
	 */
	public void setEnvironmentSpec(final com.eviware.soapui.config.RequestEnvironmentSpecConfig environmentSpec) {
		generatedSetterHelperImpl(environmentSpec, ENVIRONMENTSPEC, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	public com.eviware.soapui.config.RequestEnvironmentSpecConfig addNewEnvironmentSpec() {
		synchronized (monitor()) {
			check_orphaned();
			com.eviware.soapui.config.RequestEnvironmentSpecConfig target = null;
			target = (com.eviware.soapui.config.RequestEnvironmentSpecConfig) get_store().add_element_user(
					ENVIRONMENTSPEC);
			return target;
		}
	}

	public void unsetEnvironmentSpec() {
		synchronized (monitor()) {
			check_orphaned();
			get_store().remove_element(ENVIRONMENTSPEC, 0);
		}
	}
}
