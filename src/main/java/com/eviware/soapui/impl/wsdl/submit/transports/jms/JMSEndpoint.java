package com.eviware.soapui.impl.wsdl.submit.transports.jms;

public class JMSEndpoint
{
	public static final String JMS_PREFIX = "jms://";
	public static final String NONE = "-";
	public static final String QUEUE_PREFIX = "queue_";
	public static final String TOPIC_PREFIX = "topic_";

	public enum DestinationType
	{
		QUEUE, TOPIC
	}

	private final String sessionName;
	private final String send;
	private final String receive;
	private final DestinationType sendType;
	private final DestinationType receiveType;

	public JMSEndpoint(String endpoint)
	{
		String value = endpoint.startsWith(JMS_PREFIX) ? endpoint.substring(JMS_PREFIX.length()) : endpoint;
		String[] parts = value.split("::", 3);
		sessionName = parts[0];
		String sendPart = parts.length > 1 ? parts[1] : NONE;
		String receivePart = parts.length > 2 ? parts[2] : NONE;
		sendType = typeOf(sendPart);
		send = nameOf(sendPart);
		receiveType = typeOf(receivePart);
		receive = nameOf(receivePart);
	}

	public static DestinationType typeOf(String part)
	{
		if (NONE.equals(part))
		{
			return null;
		}
		// Anything not prefixed topic_ counts as a queue, including names with no prefix at all.
		return part.startsWith(TOPIC_PREFIX) ? DestinationType.TOPIC : DestinationType.QUEUE;
	}

	public static String nameOf(String part)
	{
		if (part.startsWith(QUEUE_PREFIX))
		{
			return part.substring(QUEUE_PREFIX.length());
		}
		return part.startsWith(TOPIC_PREFIX) ? part.substring(TOPIC_PREFIX.length()) : part;
	}

	public String getSessionName()
	{
		return sessionName;
	}

	public String getSend()
	{
		return send;
	}

	public String getReceive()
	{
		return receive;
	}

	public DestinationType getSendType()
	{
		return sendType;
	}

	public DestinationType getReceiveType()
	{
		return receiveType;
	}
}
