package com.eviware.soapui.ready.virt.headervalidator;

/**
 * The authorization header checks of a virtual service (none are set up here).
 */
public abstract class AbstractHeaderValidatorContainer {
}
