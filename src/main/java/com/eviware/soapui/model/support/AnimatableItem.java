package com.eviware.soapui.model.support;

/**
 * A model item whose icon shows that it is running.
 */
public interface AnimatableItem {
}
