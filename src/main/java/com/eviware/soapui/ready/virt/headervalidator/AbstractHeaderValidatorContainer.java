/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.eviware.soapui.ready.virt.headervalidator;

public abstract class AbstractHeaderValidatorContainer {
}
