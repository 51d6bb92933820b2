package com.eviware.soapui.impl.wsdl.monitor;

/**
 * A request/response pair routed through a virtual service.
 */
public class WsdlMonitorMessageExchange {
}
