/*
 * Names a JMS destination and prints it with its kind prefix: a topic named orders prints
 * topic_orders, and a null type prints as a queue.
 */
package com.eviware.soapui.impl.wsdl.submit.transports.jms.util;

import com.eviware.soapui.impl.wsdl.submit.transports.jms.JMSEndpoint;
import com.eviware.soapui.impl.wsdl.submit.transports.jms.JMSEndpoint.DestinationType;

public class Destination
{
	private final String name;
	private final DestinationType type;

	public Destination( String name, DestinationType type )
	{
		this.name = name;
		this.type = type;
	}

	@Override
	public String toString()
	{
		return ( type == DestinationType.TOPIC ? JMSEndpoint.TOPIC_PREFIX : JMSEndpoint.QUEUE_PREFIX ) + name;
	}
}
