/*
 * Project tree node with a localized label, no icon, and an id made of the project id plus its
 * fixed suffix; it reports LOADUI_NG as its legacy module type.
 */
package com.eviware.soapui.model.tree.nodes.support;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.MessageSupport;
import com.welvitro.ready.core.module.ModuleType;

public class LoadTestsModelItem extends ProjectTopModelItem {

	private static final MessageSupport messages = MessageSupport.getMessages(LoadTestsModelItem.class);

	private static final String UNIQUE_NAME = "loadui";

	public LoadTestsModelItem(WsdlProject project) {
		super(messages.get("LoadTestsModelItem.Name"), null, project);
	}

	@Override
	protected String getUniqueName() {
		return UNIQUE_NAME;
	}

	@Override
	public ModuleType getLegacyModuleType() {
		return ModuleType.LOADUI_NG;
	}
}
