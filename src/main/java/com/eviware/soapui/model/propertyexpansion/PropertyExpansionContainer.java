package com.eviware.soapui.model.propertyexpansion;

/**
 * A model item whose values may hold property expansions.
 */
public interface PropertyExpansionContainer {
    PropertyExpansion[] getPropertyExpansions();
}
