/*
 * Holds a JMS message consumer that a caller either sets beforehand or that is created on first
 * request from a stored message selector. Subclasses supply createMessageConsumer,
 * getMessageConsumer keeps its result for later calls, and close closes whatever consumer is held.
 */
package com.eviware.soapui.ready.jms;

import com.eviware.soapui.model.iface.SubmitContext;

import javax.annotation.Nullable;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;

public abstract class AbstractMessageConsumerProvider {

    private final String messageSelector;
    private MessageConsumer messageConsumer;

    public AbstractMessageConsumerProvider(String messageSelector) {
        this.messageSelector = messageSelector;
    }

    public void setMessageConsumer(MessageConsumer messageConsumer) {
        this.messageConsumer = messageConsumer;
    }

    public MessageConsumer getMessageConsumer(@Nullable SubmitContext submitContext) throws JMSException {
        if(messageConsumer == null) {
            // When a submit context is given, property expansions in the selector are resolved
            // first. The consumer is built only once, so later calls with other contexts reuse the
            // consumer from the first call.
            messageConsumer = createMessageConsumer(submitContext != null ? submitContext.expand(messageSelector) : messageSelector);
        }
        return messageConsumer;
    }

    public void close() throws JMSException {
        if( messageConsumer != null ) {
            messageConsumer.close();
        }
    }

    abstract MessageConsumer createMessageConsumer(String selector) throws JMSException;
}
