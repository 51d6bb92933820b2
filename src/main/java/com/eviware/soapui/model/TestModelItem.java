/*
 * Marker for model items used in tests; it adds no members.
 */
package com.eviware.soapui.model;

public interface TestModelItem extends ModelItem {
}
