/*
 * Declares paired getters and setters for Groovy closures, each typed by the JMS object it
 * produces: JNDI context, connection factory, session, connection, destination and message
 * consumer. It also exposes the owning project. How and when the closures are called is left to
 * the code that uses an implementation.
 */
package com.eviware.soapui.ready.jms;

import com.eviware.soapui.impl.wsdl.WsdlProject;

import groovy.lang.Closure;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.naming.Context;

public interface JmsConfigurationProducer {
  Closure<Context> getContextProducer();

  void setContextProducer(Closure<Context> contextProducer);

  Closure<ConnectionFactory> getConnectionFactoryProducer();

  void setConnectionFactoryProducer(Closure<ConnectionFactory> connFactoryProducer);

  Closure<Session> getSessionProducer();

  void setSessionProducer(Closure<Session> sessionProducer);

  Closure<Connection> getConnectionProducer();

  void setConnectionProducer(Closure<Connection> connectionProducer);

  Closure<Destination> getDestinationProducer();

  void setDestinationProducer(Closure<Destination> destinationProducer);

  Closure<MessageConsumer> getMessageConsumerProducer();

  void setMessageConsumerProducer(Closure<MessageConsumer> messageConsumerProducer);

  /**
   * The stub in this package still answers this method, although every closure accessor in it
   * throws.
   */
  WsdlProject getProject();
}
