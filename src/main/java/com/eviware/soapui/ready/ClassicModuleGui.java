/*
 * Content provider that accepts every model item and offers one Actions menu built from the action
 * registry for the selected item. It reuses a single action list builder for all selections and
 * runs inspector checks before the inherited selection handling. It also hides the inspector when
 * the inspected item is deleted and rebuilds the main menu on every toggle.
 */
package com.eviware.soapui.ready;

import com.eviware.soapui.impl.BaseContentProvider;
import com.eviware.soapui.impl.graphql.actions.service.AbstractNewGraphQLOperationAction;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.action.SoapUIAction;
import com.eviware.soapui.support.action.swing.ActionListBuilder;
import com.eviware.soapui.support.action.swing.SwingActionDelegate;
import com.eviware.soapui.ui.InspectorHost;
import com.eviware.soapui.ui.desktop.SoapUIDesktop;
import com.welvitro.ready.core.Registries;
import com.welvitro.ready.core.event.ModelItemDeletionMessage;
import com.welvitro.ready.core.event.ModelItemSelectionMessage;
import com.welvitro.ready.core.event.bus.ReadyApiEventBus;

import java.util.Collections;
import java.util.List;

import javax.swing.JMenu;

public class ClassicModuleGui extends BaseContentProvider {
	private final ActionListBuilder actionListBuilder = new ActionListBuilder(Registries.getActionRegistry());

	public ClassicModuleGui(ReadyApiEventBus eventBus, InspectorHost inspectorHost) {
		super(eventBus, inspectorHost);
	}

	@Override
	public boolean accepts(ModelItem modelItem) {
		return true;
	}

	@Override
	public boolean canExclude(Class<? extends ModelItem> modelItemClass) {
		return false;
	}

	@Override
	public List<JMenu> getMainMenuItems(ModelItem selectedItem, SoapUIDesktop desktop) {
		// The menu title comes from the message bundle and falls back to the key itself when no
		// text is defined.
		JMenu menu = new JMenu(MessageSupport.get(ClassicModuleGui.class, "Menu.Actions"));
		for (SoapUIAction action : Registries.getActionRegistry().getActionsFor(selectedItem)) {
			// New GraphQL operation actions are told they were started from the main menu; every
			// other action gets a null parameter.
			Object param = action instanceof AbstractNewGraphQLOperationAction
					? AbstractNewGraphQLOperationAction.MAIN_MENU_SOURCE : null;
			menu.add(new SwingActionDelegate(action, param, selectedItem));
		}
		return Collections.singletonList(menu);
	}

	@Override
	public String getMainToolbarGroupId(ModelItem selectedItem) {
		return null;
	}

	@Override
	public ActionListBuilder getActionListBuilder(ModelItem selectedItem) {
		return actionListBuilder;
	}

	@Override
	public boolean handleModelItemSelected(ModelItemSelectionMessage message) {
		// Inspector checks run first, then the inherited selection handling, whose result is
		// returned.
		performInspectorChecks(message);
		return super.handleModelItemSelected(message);
	}

	@Override
	public void handleModelItemDeleted(ModelItemDeletionMessage message) {
		// Identity comparison: only deleting the exact inspected object hides the inspector.
		if (getInspectorHost().getInspectedItem() == message.getItemDeleted()) {
			getInspectorHost().hideInspector();
		}
	}

	@Override
	public void toggleMenus(ModelItem selectedItem) {
		updateMainMenu();
	}
}
