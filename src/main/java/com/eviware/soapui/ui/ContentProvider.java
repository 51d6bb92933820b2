package com.eviware.soapui.ui;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.action.swing.ActionListBuilder;
import com.eviware.soapui.ui.desktop.SoapUIDesktop;
import com.welvitro.ready.actions.transactionlog.LogItemSelectedMessage;
import com.welvitro.ready.core.event.ModelItemDeletionMessage;
import com.welvitro.ready.core.event.ModelItemSelectionMessage;
import com.welvitro.ready.messages.InspectableSelectedMessage;

import java.util.List;

import javax.annotation.Nullable;
import javax.swing.JMenu;

/**
 * This component provides content (and functionality) for put into the main
 * window, such as menu-items, toolbar items, actions, etc.
 * <p>
 * It provides also a model-filter for the navigator: Only the model items it
 * supports are visible in the navigator.
 *
 * In order to provide actions, the actions have to be enable/disable. For
 * example a action for a wss-endpoint should only enabled if the endpoint is
 * selected...
 *
 * Or to toggle menu-elements for example.
 *
 */
public interface ContentProvider extends NavigatorModelItemFilter {

	boolean isModelItemSupported(ModelItem model);

	/**
	 * Returns a list of menu-items that shall be added to the main menu when
	 * the provider gets the focus.
	 *
	 * It returns a list of menu-elements since the element may have several
	 * items.
	 */
	@Nullable
	List<JMenu> getMainMenuItems(ModelItem selectedItem, SoapUIDesktop desktop);

	@Nullable
	String getMainToolbarGroupId(ModelItem selectedItem);

	@Nullable
	ActionListBuilder getActionListBuilder(ModelItem selectedItem);

	/**
	 * Handles the selection with regards to enable/disable menu items etc...
	 * This method checks the the model item class (implemented by the provider)
	 * and ads the selected object as the 'target-object' to actions
	 * supported/implements by the provider.
	 * ['TargetObject' may be ModelItem, MockEndPointLogItem...)
	 *
	 * Method returns true if model item is supported by provider.
	 *
	 * @param modelItemSelectionMessage
	 */
	boolean handleModelItemSelected(final ModelItemSelectionMessage modelItemSelectionMessage);

	/**
	 * Forward selection from controller for updating UI and menu items etc if
	 * selected log-item is supported by the provider.
	 *
	 *
	 * @param logItemSelectedEvent
	 */
	void handleLogItemSelected(LogItemSelectedMessage logItemSelectedEvent);

	boolean handleInspectableSelected(InspectableSelectedMessage inspectableSelectedMessage);

	void handleModelItemDeleted(ModelItemDeletionMessage modelItemDeletionMessage);

	void toggleMenus(ModelItem selectedItem);

}
