package com.eviware.soapui.ready.virt.constraints;

/**
 * Limits of a running virtual service (none are set: served at full speed).
 */
public class VirtConstraints {
}
