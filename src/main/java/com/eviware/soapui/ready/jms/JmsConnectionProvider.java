/*
 * Obtains JMS connection factories and raw connections for a configuration producer. It prefers
 * producers supplied by that object and otherwise falls back to JNDI lookup and the factory's own
 * createConnection. getJmsConnection chains getConnectionFactory and createInnerConnection, while
 * the Hermes path hands connection creation to the connection holder.
 */
package com.eviware.soapui.ready.jms;

import com.eviware.soapui.impl.wsdl.submit.transports.jms.JMSConnectionHolder;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.naming.Context;
import javax.naming.NamingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JmsConnectionProvider {

    private static final Logger log = LoggerFactory.getLogger(JmsConnectionProvider.class);
    protected final JmsConfigurationProducer jmsModelItem;

    public JmsConnectionProvider(JmsConfigurationProducer jmsModelItem) {
        this.jmsModelItem = jmsModelItem;
    }
    
    /**
     * The returned Connection is not used here; the manager reads the session back from the holder
     * afterwards.
     */
    public void initJmsConnection(JMSConnectionHolder connectionHolder, String username, String password) throws JMSException {
        createHermesConnection(connectionHolder, username, password);
    }

    protected Connection createHermesConnection(final JMSConnectionHolder connectionHolder, String username, String password) throws JMSException {
        return connectionHolder.createConnection(username, password);
    }

    public Connection getJmsConnection(JmsConnectionConfiguration configuration, Context context, String expandedFactoryName) throws NamingException, JMSException {
        ConnectionFactory connectionFactory = getConnectionFactory(expandedFactoryName, context);

        return createInnerConnection(connectionFactory, configuration);
    }

    /**
     * Without a factory producer, the JNDI object is cast to ConnectionFactory, so a name bound to
     * anything else throws ClassCastException.
     */
    public ConnectionFactory getConnectionFactory(String expandedFactoryName, Context context) throws NamingException {
        ConnectionFactory connectionFactory;
        if (jmsModelItem.getConnectionFactoryProducer() == null) {
            connectionFactory = (ConnectionFactory) context.lookup(expandedFactoryName);
        } else {
            connectionFactory = jmsModelItem.getConnectionFactoryProducer().call(context);
        }
        return connectionFactory;
    }

    /**
     * Precedence is a configured connection producer first, then credentials from the
     * configuration, then an anonymous connection.
     */
    public Connection createInnerConnection(ConnectionFactory connectionFactory, JmsConnectionConfiguration configuration) throws JMSException {
        Connection connection;
        if (jmsModelItem.getConnectionProducer() != null) {
            connection = jmsModelItem.getConnectionProducer().call(connectionFactory, configuration);
        } else if (configuration.hasCredentials()) {
            log.debug("Connecting with user name '{}'", configuration.getUserName());
            connection = connectionFactory.createConnection(configuration.getUserName(), configuration.getPassword());
        } else {
            log.debug("Connecting anonymously");
            connection = connectionFactory.createConnection();
        }
        return connection;
    }

    /**
     * Nothing is held here, so there is nothing to release; subclasses may override this.
     */
    public void release() {

    }

}
