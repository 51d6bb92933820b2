/*
 * Wraps one open JMS session together with an optional producer and an optional consumer provider,
 * and hands them out to callers sending or receiving messages. The reply-to destination is fixed
 * at construction from the consumer provider when one exists; otherwise it is looked up on each
 * call through the connection holder's endpoint. Queue and topic lookups and the final release are
 * all delegated to the shared connection holder, so calling release closes everything that holder
 * manages.
 */
package com.eviware.soapui.ready.jms;

import com.eviware.soapui.impl.wsdl.submit.transports.jms.JMSConnectionHolder;
import com.eviware.soapui.impl.wsdl.submit.transports.jms.JMSEndpoint;
import com.eviware.soapui.impl.wsdl.submit.transports.jms.JMSEndpoint.DestinationType;
import com.eviware.soapui.model.iface.SubmitContext;
import com.google.common.base.Preconditions;

import javax.annotation.Nullable;
import javax.annotation.concurrent.Immutable;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.Topic;
import javax.naming.NamingException;

@Immutable
public class JmsLiveConnection implements JmsConnection {

    @Nullable
    private final HermesMessageConsumerProvider messageConsumerProvider;
    @Nullable
    private final MessageProducer producer;
    private final Session session;
    private final JMSEndpoint endpoint;
    private final JMSConnectionHolder connectionHolder;
    @Nullable
    private final Destination defaultReplyToDestination;

    public JmsLiveConnection(@Nullable final MessageProducer producer, @Nullable final HermesMessageConsumerProvider messageConsumerProvider,
                             final JMSConnectionHolder holder, final JMSEndpoint endpoint, final Session session) {
        // Rejects a connection that can neither send nor receive; passing both producer and
        // consumer provider as null throws IllegalArgumentException.
        Preconditions.checkArgument(atLeastOneNonNull(producer, messageConsumerProvider));

        this.producer = producer;
        this.messageConsumerProvider = messageConsumerProvider;
        this.session = session;
        this.connectionHolder = holder;
        this.endpoint = endpoint;
        // Captured once here, so a later change to the provider's receive destination is not seen
        // by getDefaultReplyToDestination.
        this.defaultReplyToDestination = (messageConsumerProvider == null) ? null : messageConsumerProvider.getReceiveDestination();
    }

    /**
     * Inspects only the first two arguments and expects at least two to be passed; further
     * arguments are ignored.
     */
    private static boolean atLeastOneNonNull(Object... candidates) {
        if (candidates[0] == null && candidates[1] == null) {
            return false;
        }
        return true;
    }

    @Override
    public Session getSession() {
        return session;
    }

    public JMSEndpoint getEndpoint() {
        return endpoint;
    }

    @Override
    @Nullable
    public MessageConsumer getConsumer(final SubmitContext submitContext) throws JMSException {
        // A new consumer is requested from the provider on each call with the given submit
        // context; a send-only connection yields null.
        return messageConsumerProvider == null ? null : messageConsumerProvider.getMessageConsumer(submitContext);
    }

    @Override
    public MessageProducer getProducer() {
        return producer;
    }

    @Override
    public Destination getDefaultReplyToDestination() throws JMSException, NamingException {
        if (defaultReplyToDestination != null) {
            return defaultReplyToDestination;
        }
        // The fallback reads the endpoint from the connection holder, not the endpoint field
        // passed to the constructor.
        final JMSEndpoint endpoint = connectionHolder.getJmsEndpoint();
        final DestinationType destinationType = endpoint.getReceiveType();
        if (destinationType != null) {
            // Any receive type other than QUEUE or TOPIC falls through, as does a missing type,
            // and yields null.
            switch (destinationType) {
                case QUEUE:
                    return getQueue(endpoint.getReceive());
                case TOPIC:
                    return getTopic(endpoint.getReceive());
            }
        }
        return null;
    }

    @Override
    public Queue getQueue(final String name) throws NamingException, JMSException {
        return connectionHolder.getQueue(name);
    }

    @Override
    public Topic getTopic(final String name) throws NamingException, JMSException {
        return connectionHolder.getTopic(name);
    }

    @Override
    public void release() {
        // Closes every resource held by the shared holder, not just this wrapper's producer and
        // session.
        connectionHolder.closeAll();
    }
}
