package com.eviware.soapui.impl.wsdl.support.jms.header;

/**
 * The JMS headers of a request sent to a JMS endpoint.
 */
public class JMSHeaderConfig {
}
