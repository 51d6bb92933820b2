/*
 * Declares an empty class with no fields or methods.
 */
package com.eviware.soapui.impl.wsdl.monitor;

public class WsdlMonitorMessageExchange {
}
