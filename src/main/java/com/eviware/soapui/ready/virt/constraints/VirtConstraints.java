/*
 * Declares an empty class with no fields or methods.
 */
package com.eviware.soapui.ready.virt.constraints;

public class VirtConstraints {
}
