/*
 * Marker type that bounds the dispatcher parameter of mock servers; it declares no members.
 */
package com.eviware.soapui.model.mock;

public interface GenericMockDispatcher {
}
