/*
 * Implemented by objects that can be told to release what they hold.
 */
package com.eviware.soapui.model;

public interface Releasable {
    void release();
}
