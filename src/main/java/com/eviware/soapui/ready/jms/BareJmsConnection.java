/*
 * Bundles a JNDI context, a JMS connection and session, an optional consumer provider and an
 * optional producer into one JmsConnection. Destinations are looked up by name through the
 * connection manager and then checked for queue or topic type. The reply-to destination is
 * whatever value was last set. release closes the consumer, producer, session and connection in
 * that order, logging each failure and continuing so that one failed close still lets the rest
 * run.
 */
package com.eviware.soapui.ready.jms;

import com.eviware.soapui.model.iface.SubmitContext;

import javax.annotation.Nullable;
import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.Topic;
import javax.naming.Context;
import javax.naming.NamingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BareJmsConnection implements JmsConnection {
    private static final Logger log = LoggerFactory.getLogger(BareJmsConnection.class);

    private final Context context;
    private final Session session;
    private final Connection connection;
    private final ManualMessageConsumerProvider messageConsumerProvider;
    private final MessageProducer producer;
    private final JmsConnectionManager connectionManager;
    /**
     * Null until setDefaultReplyToDestination is called; the getter returns it as is.
     */
    private Destination defaultReplyToDestination;

    /**
     * The consumer provider and the producer may be null; getConsumer then returns null and
     * release skips them. The other arguments are used without null checks.
     */
    BareJmsConnection(Context context, Connection connection, Session session, @Nullable ManualMessageConsumerProvider messageConsumerProvider, @Nullable MessageProducer producer, JmsConnectionManager connectionManager) {
        this.context = context;
        this.connection = connection;
        this.messageConsumerProvider = messageConsumerProvider;
        this.session = session;
        this.producer = producer;
        this.connectionManager = connectionManager;
    }

    @Override
    public Session getSession() {
        return session;
    }

    @Override
    @Nullable
    public MessageConsumer getConsumer(SubmitContext submitContext) throws JMSException {
        return messageConsumerProvider == null ? null : messageConsumerProvider.getMessageConsumer(submitContext);
    }

    @Override
    public MessageProducer getProducer() {
        return producer;
    }

    public void setDefaultReplyToDestination(Destination defaultReplyToDestination) {
        this.defaultReplyToDestination = defaultReplyToDestination;
    }

    @Override
    public Destination getDefaultReplyToDestination() throws JMSException, NamingException {
        return defaultReplyToDestination;
    }

    @Override
    public Queue getQueue(String name) throws NamingException, JMSException {
        // If the name resolves to a topic, or the lookup yields null, instanceof fails and a
        // JMSException is thrown instead of a ClassCastException.
        Destination destination = getDestination(name);
        if (destination instanceof Queue) {
            return (Queue) destination;
        } else {
            throw new JMSException("Found JMS object is not a queue");
        }
    }

    @Override
    public Topic getTopic(String name) throws NamingException, JMSException {
        // This is the mirror of getQueue: a queue or a null lookup result raises JMSException.
        Destination destination = getDestination(name);
        if (destination instanceof Topic) {
            return (Topic) destination;
        } else {
            throw new JMSException("Found JMS object is not a topic");
        }
    }

    public Destination getDestination(String name) throws NamingException {
        return connectionManager.getDestination(context, session, name);
    }

    @Override
    public void release() {
        try {
            if(messageConsumerProvider != null) {
                messageConsumerProvider.close();
            }
        } catch (Exception e) {
            log.warn("Error closing consumer", e);
        }
        try {
            if(producer != null) {
                producer.close();
            }
        } catch (Exception e) {
            log.warn("Error closing producer", e);
        }
        // The session is closed before the connection that created it; under JMS rules, closing
        // the connection also closes its sessions.
        try {
            session.close();
        } catch (Exception e) {
            log.warn("Error closing JMS session", e);
        }
        try {
            connection.close();
        } catch (Exception e) {
            log.warn("Error closing JMS session", e);
        }
    }
}
