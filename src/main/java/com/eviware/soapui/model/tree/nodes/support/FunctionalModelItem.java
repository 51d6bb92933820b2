/*
 * Project tree node with a localized label and an id made of the project id plus a fixed suffix;
 * it offers a Swing action that logs an analytics event and then starts the new-test-suite action
 * for its project.
 */
package com.eviware.soapui.model.tree.nodes.support;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.actions.project.AddNewTestSuiteAction;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.support.MessageSupport;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.impl.events.navigator.menu.flyout.SoapUIAddTestSuiteEvent;
import com.welvitro.ready.core.module.ModuleType;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class FunctionalModelItem extends ProjectTopModelItem {

	private static final MessageSupport messages = MessageSupport.getMessages(FunctionalModelItem.class);
	/**
	 * Suffix that getId appends to the project id.
	 */
	public final static String UNIQUE_NAME = "soapui";

	public FunctionalModelItem(WsdlProject project) {
		super(messages.get("FunctionalModelItem.Name"), null, project);
	}

	@Override
	protected String getUniqueName() {
		return UNIQUE_NAME;
	}

	public AddTestSuiteAction buildAddTestSuiteAction() {
		return new AddTestSuiteAction();
	}

	@Override
	public ModuleType getLegacyModuleType() {
		return ModuleType.SOAPUI_NG;
	}

	/**
	 * Inner class so it can reach the enclosing item's project; the private constructor makes
	 * buildAddTestSuiteAction the only way to create one.
	 */
	public class AddTestSuiteAction extends AbstractAction {
		private AddTestSuiteAction() {
		}

		public void actionPerformed(ActionEvent e) {
			Analytics.getAnalyticsManager().trackEvent(new SoapUIAddTestSuiteEvent());
			ModelItem modelItem = getProject().getModelItem();
			AddNewTestSuiteAction addNewTestSuiteAction = new AddNewTestSuiteAction();
			// The project is resolved again from its own model item and cast to WsdlProject; the
			// null second argument passes nothing extra to perform.
			addNewTestSuiteAction.perform(((WsdlProject) ModelSupport.getModelItemProject(modelItem)), null);
		}
	}
}
