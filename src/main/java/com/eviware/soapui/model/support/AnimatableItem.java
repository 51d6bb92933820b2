/*
 * Marker interface that declares no members; implementing it only adds a type.
 */
package com.eviware.soapui.model.support;

public interface AnimatableItem {
}
