/*
 * Holds one JMS connection and one lazily created session, both obtained through a Hermes session.
 * Callers first create or set the connection. The first call that needs a session creates it on
 * that connection and starts the connection, and later queue, topic and durable subscriber calls
 * reuse it. closeAll closes the session, then the connection, logging failures rather than
 * throwing.
 */
package com.eviware.soapui.impl.wsdl.submit.transports.jms;

import com.eviware.soapui.support.StringUtils;

import hermes.Hermes;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.Topic;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JMSConnectionHolder
{
	private static final Logger log = LoggerFactory.getLogger(JMSConnectionHolder.class);

	private final JMSEndpoint jmsEndpoint;
	private final Hermes hermes;
	private final boolean hasTopicDestinations;
	private final String clientId;
	private Connection connection;
	private Session session;

	public JMSConnectionHolder(JMSEndpoint jmsEndpoint, Hermes hermes, boolean hasTopicDestinations, String clientId)
	{
		this.jmsEndpoint = jmsEndpoint;
		this.hermes = hermes;
		this.hasTopicDestinations = hasTopicDestinations;
		this.clientId = clientId;
	}

	public JMSEndpoint getJmsEndpoint()
	{
		return jmsEndpoint;
	}

	public Connection createConnection(String user, String password) throws JMSException
	{
		// A blank user name is passed as null. The client id is set only when there are topic
		// destinations and an id is given, as durable topic subscriptions need one.
		connection = hermes.createConnection(StringUtils.hasContent(user) ? user : null, password);
		if (hasTopicDestinations && StringUtils.hasContent(clientId))
		{
			connection.setClientID(clientId);
		}
		return connection;
	}

	public void setConnection(Connection connection)
	{
		this.connection = connection;
	}

	public Session getSession() throws JMSException
	{
		// Created once, so the connection must already be set; it is started here because a JMS
		// connection delivers no messages until started.
		if (session == null)
		{
			session = hermes.createSession(connection);
			connection.start();
		}
		return session;
	}

	public Queue getQueue(String name) throws JMSException
	{
		return getSession().createQueue(name);
	}

	public Topic getTopic(String name) throws JMSException
	{
		return getSession().createTopic(name);
	}

	public MessageConsumer createDurableSubscription(Topic topic, String name, String selector) throws JMSException
	{
		// noLocal is false, so messages published on this same connection are delivered to the
		// subscriber too.
		return getSession().createDurableSubscriber(topic, name, selector, false);
	}

	public void closeAll()
	{
		try
		{
			// The session is closed before the connection, each in its own try, so a failed
			// session close still lets the connection close.
			if (session != null)
			{
				session.close();
			}
		}
		catch (JMSException e)
		{
			log.warn("Error closing JMS session", e);
		}
		try
		{
			if (connection != null)
			{
				connection.close();
			}
		}
		catch (JMSException e)
		{
			log.warn("Error closing JMS connection", e);
		}
	}
}
