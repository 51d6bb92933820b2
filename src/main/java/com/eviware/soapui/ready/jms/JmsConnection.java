/*
 * Describes an open JMS connection: a session, an optional consumer, a producer, a reply-to
 * destination, and queue or topic lookup by name. The whole connection can be released in one
 * call.
 */
package com.eviware.soapui.ready.jms;

import com.eviware.soapui.model.Releasable;
import com.eviware.soapui.model.iface.SubmitContext;

import javax.annotation.Nullable;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.Topic;
import javax.naming.NamingException;

public interface JmsConnection extends Releasable {

    Session getSession();

    /**
     * Without a submit context, the providers in this package use the message selector unexpanded.
     */
    default MessageConsumer getConsumer() throws JMSException {
        return getConsumer(null);
    }

    /**
     * May return null, as BareJmsConnection does when it has no consumer provider.
     */
    @Nullable
    MessageConsumer getConsumer(@Nullable SubmitContext submitContext) throws JMSException;

    MessageProducer getProducer();

    Destination getDefaultReplyToDestination() throws JMSException, NamingException;

    Queue getQueue(String name) throws NamingException, JMSException;

    Topic getTopic(String name) throws NamingException, JMSException;

}
