/*
 * Builds message consumers for a Hermes-backed endpoint. The constructor resolves the receive
 * destination as a queue or a topic. For a topic with a non-empty client id it also sets a
 * subscriber name, and consumers then become durable subscriptions. With no message selector the
 * consumer is created at once; otherwise it is created on first request, after the selector is
 * expanded.
 */
package com.eviware.soapui.ready.jms;

import com.eviware.soapui.impl.wsdl.submit.transports.jms.JMSConnectionHolder;
import com.eviware.soapui.impl.wsdl.submit.transports.jms.JMSEndpoint;
import com.eviware.soapui.support.StringUtils;

import javax.annotation.Nullable;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.Topic;
import javax.naming.NamingException;

public class HermesMessageConsumerProvider extends AbstractMessageConsumerProvider {
    private final JMSConnectionHolder connectionHolder;
    private final Destination receiveDestination;
    private final String subscriberName;

    public HermesMessageConsumerProvider(JMSConnectionHolder connectionHolder, JMSEndpoint jmsEndpoint, String receiverName, String clientId, String subscriberNamePrefix, String messageSelector) throws NamingException, JMSException {
        super(messageSelector);

        this.connectionHolder = connectionHolder;
        if (jmsEndpoint.getReceiveType() == JMSEndpoint.DestinationType.QUEUE) {
            receiveDestination = connectionHolder.getQueue(receiverName);
            this.subscriberName = null;
        } else {
            if (StringUtils.hasContent(clientId)) {
                receiveDestination = connectionHolder.getTopic(receiverName);
                // The subscriber name is the prefix followed by the destination name, for example
                // prefix "sub-" with topic "news" gives "sub-news".
                this.subscriberName = subscriberNamePrefix + receiverName;
            } else {
                receiveDestination = connectionHolder.getTopic(receiverName);
                this.subscriberName = null;
            }
        }

        if (StringUtils.isNullOrEmpty(messageSelector)) {
            // A null selector means no selector in JMS. Because the consumer is set here, the
            // parent never runs its lazy creation.
            setMessageConsumer(createMessageConsumer(null));
        }
    }

    public Destination getReceiveDestination() {
        return receiveDestination;
    }

    @Override
    protected MessageConsumer createMessageConsumer(@Nullable String selector) throws JMSException {
        // The cast to Topic holds because subscriberName is set only on the topic branch with a
        // client id.
        if (StringUtils.hasContent(subscriberName)) {
            return connectionHolder.createDurableSubscription((Topic) receiveDestination, subscriberName, selector);
        } else {
            return connectionHolder.getSession().createConsumer(receiveDestination, selector);
        }
    }
}
