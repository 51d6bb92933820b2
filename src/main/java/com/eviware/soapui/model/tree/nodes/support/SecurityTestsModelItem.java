/*
 * Project tree node with a localized label and a classpath icon; its id is the project id plus a
 * fixed suffix, and it reports SECURE as its legacy module type.
 */
package com.eviware.soapui.model.tree.nodes.support;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.core.module.ModuleType;

public class SecurityTestsModelItem extends ProjectTopModelItem {

	private static final MessageSupport messages = MessageSupport.getMessages(SecurityTestsModelItem.class);

	private static final String UNIQUE_NAME = "secure";

	public SecurityTestsModelItem(WsdlProject project) {
		// The icon is loaded from the resource path /security_tests.png, whereas the sibling nodes
		// pass null.
		super(messages.get("SecurityTestsModelItem.Name"), UISupport.createImageIcon("/security_tests.png"), project);
	}

	@Override
	protected String getUniqueName() {
		return UNIQUE_NAME;
	}

	@Override
	public ModuleType getLegacyModuleType() {
		return ModuleType.SECURE;
	}
}
