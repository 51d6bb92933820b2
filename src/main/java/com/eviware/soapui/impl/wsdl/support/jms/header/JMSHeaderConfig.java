/*
 * An empty class that declares no fields or methods.
 */
package com.eviware.soapui.impl.wsdl.support.jms.header;

public class JMSHeaderConfig {
}
