/*
 * Holds registered actions by id, ordered action groups and optional per-action predicates, with
 * every public method synchronized on the registry. Registering reads the action class's
 * ActionConfiguration annotation and, when it names a group, files the action into that group at a
 * position given by its afterAction or beforeAction hints. getActionsFor filters all actions by
 * the annotation's target type and any stored predicate.
 */
package com.eviware.soapui.support.action;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.plugins.ActionConfiguration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class SoapUIActionRegistry {
	/**
	 * LinkedHashMap keeps registration order for getActionsFor; re-registering an id replaces the
	 * action but keeps its first position.
	 */
	private final Map<String, SoapUIAction> actions = new LinkedHashMap<>();
	private final Map<String, List<SoapUIAction>> groups = new LinkedHashMap<>();
	private final Map<String, Predicate<ModelItem>> conditions = new LinkedHashMap<>();

	public synchronized void register(SoapUIAction action) {
		actions.put(action.getId(), action);
		ActionConfiguration config = action.getClass().getAnnotation(ActionConfiguration.class);
		if (config != null && !config.actionGroup().isEmpty()) {
			addToGroup(config.actionGroup(), action, config);
		}
	}

	/**
	 * The predicate is consulted only by getActionsFor, not by getAction or getActionGroup.
	 */
	public synchronized void register(SoapUIAction action, Predicate<ModelItem> condition) {
		register(action);
		conditions.put(action.getId(), condition);
	}

	public synchronized void addToGroup(String groupId, SoapUIAction action, ActionConfiguration config) {
		List<SoapUIAction> group = groups.computeIfAbsent(groupId, k -> new ArrayList<>());
		int index = group.size();
		// afterAction wins when both hints resolve; with neither found the action is appended.
		// Example: group [a,b,c], after "a" gives index 1 and [a,x,b,c]; before "c" alone gives
		// index 2 and [a,b,x,c].
		if (config != null && indexOf(group, config.afterAction()) >= 0) {
			index = indexOf(group, config.afterAction()) + 1;
		} else if (config != null && indexOf(group, config.beforeAction()) >= 0) {
			index = indexOf(group, config.beforeAction());
		}
		group.add(index, action);
	}

	private static int indexOf(List<SoapUIAction> group, String actionId) {
		for (int i = 0; i < group.size(); i++) {
			if (group.get(i).getId().equals(actionId)) {
				return i;
			}
		}
		return -1;
	}

	public synchronized SoapUIAction getAction(String actionId) {
		return actions.get(actionId);
	}

	public synchronized List<SoapUIAction> getActionGroup(String groupId) {
		// Returns a copy, so callers may change it freely; an unknown group gives an empty list.
		return new ArrayList<>(groups.getOrDefault(groupId, List.of()));
	}

	public synchronized List<SoapUIAction> getActionsFor(ModelItem modelItem) {
		List<SoapUIAction> result = new ArrayList<>();
		// Actions without the annotation are never returned here; an action with no predicate
		// accepts every item.
		for (SoapUIAction action : actions.values()) {
			ActionConfiguration config = action.getClass().getAnnotation(ActionConfiguration.class);
			if (config != null && config.targetType().isInstance(modelItem)
					&& conditions.getOrDefault(action.getId(), item -> true).test(modelItem)) {
				result.add(action);
			}
		}
		return result;
	}
}
