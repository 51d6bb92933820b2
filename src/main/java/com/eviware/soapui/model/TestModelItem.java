package com.eviware.soapui.model;

/**
 * Marker for model items that run as tests.
 */
public interface TestModelItem extends ModelItem {
}
