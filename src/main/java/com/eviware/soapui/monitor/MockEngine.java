/*
 * Declares an empty class with no fields or methods.
 */
package com.eviware.soapui.monitor;

public class MockEngine {
}
