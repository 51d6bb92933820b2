/*
 * Creates the JMS message consumer for one receive destination, either straight from the session
 * or through a callback supplied by the configuration object. The constructor builds the consumer
 * at once only when no message selector is given; with a selector, no consumer is set here.
 */
package com.eviware.soapui.ready.jms;

import com.eviware.soapui.support.StringUtils;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.Topic;

public class ManualMessageConsumerProvider extends AbstractMessageConsumerProvider {
	private final JmsConfigurationProducer jmsModelItem;
	private final Session session;
	private final Destination receiveDestination;
	private final String receiveDestinationName;
	private final String durableSubscriptionName;

	public ManualMessageConsumerProvider(JmsConfigurationProducer jmsModelItem, Session session,
										 Destination receiveDestination, String receiveDestinationName,
										 String durableSubscriptionName, String messageSelector) throws JMSException {
		super(messageSelector);
		this.jmsModelItem = jmsModelItem;
		this.session = session;
		this.receiveDestination = receiveDestination;
		this.receiveDestinationName = receiveDestinationName;
		this.durableSubscriptionName = durableSubscriptionName;
		// A null or empty selector means no filtering, so the consumer is created immediately with
		// a null selector.
		if (StringUtils.isNullOrEmpty(messageSelector)) {
			setMessageConsumer(createMessageConsumer(null));
		}
	}

	@Override
	protected MessageConsumer createMessageConsumer(String selector) throws JMSException {
		// A configured callback replaces the built-in logic and receives session, destination,
		// durable name and selector, in that order.
		if (jmsModelItem.getMessageConsumerProducer() == null) {
			if (JmsConnectionManager.isTopicDestination(receiveDestination) && StringUtils.hasContent(durableSubscriptionName)) {
				Topic receiveTopic = (Topic) receiveDestination;
				// For example, "sub" and "orders" give "suborders", so one durable name used on
				// different topics yields distinct subscriptions.
				String subscriberName = durableSubscriptionName + receiveDestinationName;
				// Passing false as noLocal keeps messages published on this same connection
				// deliverable.
				return session.createDurableSubscriber(receiveTopic, subscriberName, selector, false);
			} else {
				return session.createConsumer(receiveDestination, selector);
			}
		} else {
			return jmsModelItem.getMessageConsumerProducer().call(
					new Object[]{session, receiveDestination, durableSubscriptionName, selector});
		}
	}
}
