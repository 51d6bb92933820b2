/*
 * Stands in for a JmsConfigurationProducer when only a model item is known. Every closure getter
 * and setter throws UnsupportedOperationException, and getProject looks up the project of the
 * item. Equality and hash code follow the wrapped model item, so two stubs for the same item are
 * equal, for example as keys in hash-based collections.
 */
package com.eviware.soapui.ready.jms;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.support.ModelSupport;

import groovy.lang.Closure;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.naming.Context;

public class JmsConfigurationProducerStub implements JmsConfigurationProducer {

    /**
     * The only state; getProject, equals and hashCode all depend on it.
     */
    private final ModelItem modelItem;

    /**
     * The item is stored without a null check. A null item makes getProject, hashCode and equals
     * fail later rather than here.
     */
    public JmsConfigurationProducerStub(ModelItem testStep) {
        this.modelItem = testStep;
    }

    @Override
    public Closure<Context> getContextProducer() {
        // Callers must not use the closure accessors on a stub, since each of them, getter or
        // setter, throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setContextProducer(Closure<Context> contextProducer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Closure<ConnectionFactory> getConnectionFactoryProducer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setConnectionFactoryProducer(Closure<ConnectionFactory> connFactoryProducer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Closure<Session> getSessionProducer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setSessionProducer(Closure<Session> sessionProducer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Closure<Connection> getConnectionProducer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setConnectionProducer(Closure<Connection> connectionProducer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Closure<Destination> getDestinationProducer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setDestinationProducer(Closure<Destination> destinationProducer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Closure<MessageConsumer> getMessageConsumerProducer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setMessageConsumerProducer(Closure<MessageConsumer> messageConsumerProducer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public WsdlProject getProject() {
        // Casts the project of the model item to WsdlProject, so a project of another type throws
        // ClassCastException.
        return (WsdlProject) ModelSupport.getModelItemProject(modelItem);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals, because both delegate to the model item.
        return modelItem.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also makes a null argument compare unequal.
        return obj instanceof JmsConfigurationProducerStub && modelItem.equals(((JmsConfigurationProducerStub) obj).modelItem);
    }
}
