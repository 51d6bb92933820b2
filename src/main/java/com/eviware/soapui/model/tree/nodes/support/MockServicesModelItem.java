/*
 * Project tree node with a localized label and no icon; its id is the project id plus a fixed
 * suffix, and it reports SERVICE_V as its legacy module type.
 */
package com.eviware.soapui.model.tree.nodes.support;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.MessageSupport;
import com.welvitro.ready.core.module.ModuleType;

public class MockServicesModelItem extends ProjectTopModelItem {

	private static final MessageSupport messages = MessageSupport.getMessages(MockServicesModelItem.class);

	/**
	 * Distinct suffixes keep sibling node ids distinct within one project.
	 */
	private static final String UNIQUE_NAME = "servicev";

	public MockServicesModelItem(WsdlProject project) {
		super(messages.get("MockServicesModelItem.Name"), null, project);
	}

	@Override
	protected String getUniqueName() {
		return UNIQUE_NAME;
	}

	@Override
	public ModuleType getLegacyModuleType() {
		return ModuleType.SERVICE_V;
	}
}
