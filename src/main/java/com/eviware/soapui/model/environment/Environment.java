/*
 * A named environment; only its name is exposed here.
 */
package com.eviware.soapui.model.environment;

public interface Environment {
    String getName();
}
