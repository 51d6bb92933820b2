/*
 * Message announcing a navigator tree change: what kind of change it was and which node it
 * affects, both fixed at construction.
 */
package com.eviware.soapui.model.tree;

import com.welvitro.ready.core.event.ReadyApiMessage;

public class NavigatorTreeChangeMessage implements ReadyApiMessage {
	public enum Type {
		TREE_CHANGED, STRUCTURE_CHANGED, NODE_CHANGED, DRAG_DROP_PERFORMED, ICON_CHANGED
	}

	private final Type type;
	private final SoapUITreeNode affectedNode;

	public NavigatorTreeChangeMessage(Type type, SoapUITreeNode affectedNode) {
		this.type = type;
		this.affectedNode = affectedNode;
	}

	public Type getType() {
		return type;
	}

	public SoapUITreeNode getAffectedNode() {
		return affectedNode;
	}
}
