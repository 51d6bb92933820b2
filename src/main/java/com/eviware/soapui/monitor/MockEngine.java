package com.eviware.soapui.monitor;

/**
 * Runs the virtual (mock) services of the application; only the type is in use so far.
 */
public class MockEngine {
}
