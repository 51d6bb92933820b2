/*
 * Turns registry actions into ActionLists of SwingActionDelegate wrappers, either for one item,
 * for the actions shared by several items, or for a named group. The instance methods use the
 * registry given to the constructor, while the static buildActions reads the global registry from
 * Registries.
 */
package com.eviware.soapui.support.action.swing;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.action.SoapUIAction;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.welvitro.ready.core.Registries;

import java.util.ArrayList;
import java.util.List;

public class ActionListBuilder {
	private final SoapUIActionRegistry registry;

	public ActionListBuilder(SoapUIActionRegistry registry) {
		this.registry = registry;
	}

	public ActionList buildActionList(ModelItem modelItem) {
		// The item's name becomes the label and the first action becomes the default.
		return toActionList(modelItem.getName(), registry.getActionsFor(modelItem), true, modelItem);
	}

	public ActionList buildMultiActionList(ModelItem[] modelItems) {
		// Intersection: start from the first item's actions and keep only those also offered for
		// each item. Example: A gives [x,y,z] and B gives [y,z], so the list is [y,z] in A's
		// order; an empty array gives an empty list.
		List<SoapUIAction> common = new ArrayList<>();
		if (modelItems.length > 0) {
			common.addAll(registry.getActionsFor(modelItems[0]));
			for (ModelItem modelItem : modelItems) {
				common.retainAll(registry.getActionsFor(modelItem));
			}
		}
		// Every item is a target, so running an entry performs the action once per item; no
		// default is set.
		return toActionList("", common, false, modelItems);
	}

	public static ActionList buildActions(String groupId, ModelItem modelItem, boolean firstIsDefault) {
		// Group members are taken as they are, without the target-type or predicate check of
		// getActionsFor.
		List<SoapUIAction> group = Registries.getActionRegistry().getActionGroup(groupId);
		return toActionList(groupId, group, firstIsDefault, modelItem);
	}

	private static ActionList toActionList(String label, List<SoapUIAction> actions, boolean firstIsDefault,
			ModelItem... targets) {
		DefaultActionList list = new DefaultActionList(label);
		for (SoapUIAction action : actions) {
			ActionConfiguration config = action.getClass().getAnnotation(ActionConfiguration.class);
			// DefaultActionList.addSeparator drops leading and doubled separators, so annotation
			// flags on neighbouring actions never stack.
			if (config != null && config.separatorBefore()) {
				list.addSeparator();
			}
			// Delegates built here always carry a null parameter.
			SwingActionDelegate delegate = new SwingActionDelegate(action, null, targets);
			list.addAction(delegate);
			if (firstIsDefault && !list.hasDefaultAction()) {
				list.setDefaultAction(delegate);
			}
			if (config != null && config.separatorAfter()) {
				list.addSeparator();
			}
		}
		return list;
	}
}
