/*
 * Creates and tracks JMS connections for one configuration producer. Connections come either from
 * a manual JNDI configuration or from a Hermes session endpoint. Each connection wraps a session,
 * an optional consumer provider and an optional message producer. Each one is added to a
 * synchronized list so that release() can release all of them together. Producers supplied by the
 * configuration object can replace JNDI context creation, session creation and destination lookup,
 * and defaults are used where they are absent. Connection factories and raw connections come from
 * a replaceable JmsConnectionProvider, and the nested Factory caches one manager per configuration
 * producer.
 */
package com.eviware.soapui.ready.jms;

import com.eviware.soapui.impl.wsdl.submit.transports.jms.JMSConnectionHolder;
import com.eviware.soapui.impl.wsdl.submit.transports.jms.JMSEndpoint;
import com.eviware.soapui.impl.wsdl.submit.transports.jms.JMSEndpoint.DestinationType;
import com.eviware.soapui.impl.wsdl.submit.transports.jms.util.HermesUtils;
import com.eviware.soapui.model.Releasable;
import com.eviware.soapui.model.propertyexpansion.PropertyExpander;
import com.eviware.soapui.support.StringUtils;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.ImmutableList;
import com.welvitro.ready.core.Logging;

import groovy.lang.Closure;

import hermes.Hermes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Properties;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.Topic;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JmsConnectionManager implements Releasable {

    /**
     * Supplies the optional context, session and destination producers, and the project that every
     * property expansion in this class is resolved against.
     */
    private JmsConfigurationProducer jmsModelItem; // for both contexts & sessions

    private JmsConnectionProvider jmsConnectionProvider;

    /**
     * Set only by release() and never cleared; callers read it through isClosed().
     */
    private boolean closed;

    public static class Factory {
        /**
         * The Guava LoadingCache builds a manager on the first request for a key and returns that
         * same manager afterwards, with keys matched by the producer's equals and hashCode. No
         * size or expiry limit is set, so entries are never evicted.
         */
        LoadingCache<JmsConfigurationProducer, JmsConnectionManager> managerByModelItem = CacheBuilder.newBuilder()
                .concurrencyLevel(2)
                .build(new CacheLoader<JmsConfigurationProducer, JmsConnectionManager>() {
                    @Override
                    public JmsConnectionManager load(JmsConfigurationProducer key) throws Exception {
                        return new JmsConnectionManager(key);
                    }
                });

        /**
         * Created lazily on the first getInstance() call, which is synchronized so that only one
         * Factory is ever built.
         */
        private static Factory instance;

        public synchronized static Factory getInstance() {
            if (instance == null) {
                instance = new Factory();
            }
            return instance;
        }

        /**
         * getUnchecked rethrows any failure from the loader as an unchecked exception, so callers
         * need no checked-exception handling.
         */
        public JmsConnectionManager getJmsConnectionManager(JmsConfigurationProducer modelItem) {
            return managerByModelItem.getUnchecked(modelItem);
        }

    }

    private final Logger log = LoggerFactory.getLogger(JmsConnectionManager.class);

    /**
     * Holds every connection returned by either createConnection path until release(). Single adds
     * are synchronized by the wrapper, while release() locks the list explicitly to iterate it.
     */
    private final List<JmsConnection> connectionsToRelease = Collections.synchronizedList(new ArrayList<JmsConnection>());

    JmsConnectionManager(JmsConfigurationProducer jmsModelItem) {
        this.jmsModelItem = jmsModelItem;
        setJmsConnectionProvider(new JmsConnectionProvider(jmsModelItem));
    }

    public void setJmsConnectionProvider(JmsConnectionProvider jmsConnectionProvider) {
        this.jmsConnectionProvider = jmsConnectionProvider;
    }

    public JmsConfigurationProducer getJmsModelItem() {
        return jmsModelItem;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Uses no message selector, no client id wrapper and no durable subscription name.
     */
    public JmsConnection createConnection(JmsConnectionConfiguration configuration, Properties additionalProperties, boolean createConsumer)
            throws NamingException, JMSException {
        return createConnection(configuration, additionalProperties, createConsumer, null, null, null);
    }

    /**
     * The steps run in order: JNDI context, connection, optional client id, session, consumer,
     * producer, registration, and finally start(). The connection is started last so that JMS
     * message delivery begins only after the consumer and producer exist.
     */
    public JmsConnection createConnection(JmsConnectionConfiguration configuration, Properties additionalProperties, boolean createConsumer,
                                          String messageSelector, JmsClientIdWrapper clientIdWrapper, String durableSubscriptionName)
            throws NamingException, JMSException {

        // the password is left out of the logged configuration
        ManualJmsConfiguration loggedConfiguration = configuration == null ? null : new ManualJmsConfiguration(configuration);
        if (loggedConfiguration != null) {
            loggedConfiguration.setPassword(null);
        }
        log.info("Creating JmsConnection using manual configuration {}, additional properties: {}", loggedConfiguration,
                additionalProperties);

        // From here on the configuration is dereferenced, so it must be non-null; only the logging
        // above tolerates null.
        Context context = getJndiContext(configuration, additionalProperties);
        log.debug("JNDI context created");
        Connection connection = jmsConnectionProvider.getJmsConnection(configuration, context,
                expand(configuration.getConnectionFactoryJndiName()));

        // Expanded once because the topic check and the consumer setup both need it.
        String receiveDestinationName = expand(configuration.getReceiveDestinationJndiName());

        boolean isDefault = false;
        // An empty id is replaced by the default id only when the receive destination resolves to
        // a topic, and it is then flagged as default. A queue with an empty id leaves clientId
        // empty, so setClientId does nothing.
        if (clientIdWrapper != null) {
            String clientId = clientIdWrapper.getClientId();
            if (isTopicJndiName(context, receiveDestinationName) && StringUtils.isNullOrEmpty(clientId)) {
                clientId = clientIdWrapper.getDefaultClientId();
                isDefault = true;
            }
            setClientId(connection, clientId, isDefault);
        }

        log.debug("Connection created");

        Session session = createJmsSession(connection, configuration);

        log.debug("Session created");

        ManualMessageConsumerProvider messageConsumerProvider = null;
        Destination receiveDestination = null;
        if (createConsumer) {
            log.debug("Expanded Receive destination JNDI name: {}", receiveDestinationName);
            // A blank name or the marker "-" means no consumer is created, so receiveDestination
            // stays null.
            if (StringUtils.hasContent(receiveDestinationName) && isDestinationNotEmpty(receiveDestinationName)) {
                receiveDestination = getDestination(context, session, receiveDestinationName);
                messageConsumerProvider = new ManualMessageConsumerProvider(jmsModelItem, session, receiveDestination, receiveDestinationName,
                        durableSubscriptionName, messageSelector);

                log.debug("Consumer created");
            }
        }

        MessageProducer producer = null;
        String sendDestinationName = expand(configuration.getSendDestinationJndiName());
        log.debug("Expanded Send destination JNDI name: {}", sendDestinationName);
        if (StringUtils.hasContent(sendDestinationName) && isDestinationNotEmpty(sendDestinationName)) {
            Destination sendDestination = getDestination(context, session, sendDestinationName);
            producer = session.createProducer(sendDestination);

            log.debug("Producer created");
        }

        // The receive destination also serves as the default reply-to, and it is null when no
        // consumer was created.
        BareJmsConnection bareJmsConnection = new BareJmsConnection(context, connection, session, messageConsumerProvider, producer, this);
        bareJmsConnection.setDefaultReplyToDestination(receiveDestination);
        // Registered before start(), so a connection whose start() throws still stays in the list
        // and is released by release().
        connectionsToRelease.add(bareJmsConnection);

        connection.start();
        log.debug("Connection started");

        return bareJmsConnection;
    }

    /**
     * The IllegalStateException that JMS throws when a client id can no longer be assigned is
     * swallowed only for a default id. An explicitly given id rethrows it.
     */
    private void setClientId(Connection connection, String clientId, boolean isDefault) throws JMSException {
        if (StringUtils.hasContent(clientId)) {
            try {
                connection.setClientID(clientId);
            } catch (javax.jms.IllegalStateException e) {
                if (!isDefault) {
                    throw e;
                }
            }
        }
    }

    /**
     * The default session is non-transacted with DUPS_OK_ACKNOWLEDGE, which allows lazy
     * acknowledgement at the cost of possible duplicate delivery.
     */
    private Session createJmsSession(Connection connection, JmsConnectionConfiguration configuration) throws JMSException {
        if (jmsModelItem.getSessionProducer() != null) {
            return jmsModelItem.getSessionProducer().call(connection, configuration);
        } else {
            return connection.createSession(false, Session.DUPS_OK_ACKNOWLEDGE);
        }
    }

    /**
     * Without a destination producer, the JNDI object is cast to Destination, so a name bound to
     * anything else throws ClassCastException.
     */
    Destination getDestination(Context context, Session session, String jndiName) throws NamingException {
        Destination destination;
        if (jmsModelItem.getDestinationProducer() == null) {
            destination = (Destination) context.lookup(jndiName);
        } else {
            destination = jmsModelItem.getDestinationProducer().call(context, jndiName, session);
        }
        return destination;
    }

    /**
     * A destination that implements both Topic and Queue counts as not a topic.
     */
    public static boolean isTopicDestination(Destination destination) {
        if (destination instanceof Topic && !(destination instanceof Queue)) {
            return true;
        }
        return false;
    }

    /**
     * Checks only that the factory lookup and connection creation succeed. The connection is
     * neither started nor added to connectionsToRelease.
     */
    public void testConnection(ManualJmsConfiguration configuration, Properties additionalProperties) throws NamingException, JMSException {
        Context context = getJndiContext(configuration, additionalProperties);
        ConnectionFactory connectionFactory = jmsConnectionProvider.getConnectionFactory(
                expand(configuration.getConnectionFactoryJndiName()),
                context);

        jmsConnectionProvider.createInnerConnection(connectionFactory, configuration);
    }

    /**
     * The default path builds an InitialContext from the expanded factory class and provider URL.
     * additionalProperties are added afterwards and override those two keys on conflict, so on
     * this path they must be non-null for putAll.
     */
    private Context getJndiContext(JmsConnectionConfiguration configuration,
                                   Properties additionalProperties) throws NamingException {
        Closure<Context> contextProducer = jmsModelItem.getContextProducer();
        if (contextProducer == null) {
            Properties props = new Properties();
            props.setProperty(Context.INITIAL_CONTEXT_FACTORY, expand(configuration.getInitialContextFactoryClass()));
            props.setProperty(Context.PROVIDER_URL, expand(configuration.getProviderUrl()));
            props.putAll(additionalProperties);
            return new InitialContext(props);
        } else {
            return jmsModelItem.getContextProducer().call(configuration, additionalProperties);
        }
    }

    /**
     * Resolves property expressions in the string against the project of jmsModelItem.
     */
    private String expand(String stringToExpand) {
        return PropertyExpander.expandProperties(jmsModelItem.getProject(), stringToExpand);
    }

    /**
     * A NamingException shows the Hermes configuration error and returns null. The other overload
     * logs any other failure and returns null.
     */
    public JmsConnection createConnection(JMSEndpoint endpoint) {
        try {
            return createConnection(endpoint, null, null, null, null, null);
        } catch (NamingException e) {
            HermesUtils.showHermesConfigurationError();
            return null;
        }
    }

    /**
     * The client id falls back to the default whenever it is empty, whatever the destination type,
     * unlike the manual path. A NamingException from the Hermes lookup propagates, and any failure
     * after the holder is built is logged and yields null.
     */
    public JmsConnection createConnection(JMSEndpoint endpoint, String username, String password, JmsClientIdWrapper clientIdWrapper,
                                          String messageSelector, String durableSubscriptionName) throws NamingException {
        if (endpoint == null) {
            return null;
        }

        String clientId = null;
        if (clientIdWrapper != null) {
            clientId = clientIdWrapper.getClientId();
            if (StringUtils.isNullOrEmpty(clientId)) {
                clientId = clientIdWrapper.getDefaultClientId();
            }
        }

        JMSConnectionHolder connectionHolder = getJmsConnectionHolderFor(endpoint, clientId);

        try {
            jmsConnectionProvider.initJmsConnection(connectionHolder, username, password);
            Session currentSession = connectionHolder.getSession();

            String receiverName = endpoint.getReceive();
            HermesMessageConsumerProvider messageConsumerProvider = null;

            // Only the literal "-" is skipped here, so a null or blank receive name still gets a
            // consumer provider.
            if (isDestinationNotEmpty(receiverName)) {
                messageConsumerProvider = new HermesMessageConsumerProvider(connectionHolder, endpoint, receiverName, clientId, durableSubscriptionName,
                        messageSelector);
            }

            String senderName = endpoint.getSend();
            MessageProducer producer = null;
            if (isDestinationNotEmpty(senderName)) {
                // The endpoint's send type decides whether the holder resolves the name as a topic
                // or as a queue.
                Destination sender = (endpoint.getSendType() == DestinationType.TOPIC) ? connectionHolder.getTopic(senderName) :
                        connectionHolder.getQueue(senderName);

                producer = currentSession.createProducer(sender);
            }

            JmsLiveConnection liveConnection = new JmsLiveConnection(producer, messageConsumerProvider, connectionHolder,
                    endpoint, currentSession);
            // Only connections that were built completely are registered for release.
            connectionsToRelease.add(liveConnection);
            return liveConnection;
        } catch (Exception e) {
            Logging.logError(e, "Unable to create connection");
            return null;
        }
    }

    /**
     * Only the exact string "-" counts as empty, and null returns true.
     */
    private boolean isDestinationNotEmpty(String destination) {
        return !Objects.equals(destination, "-");
    }

    private JMSConnectionHolder getJmsConnectionHolderFor(JMSEndpoint endpoint, String clientId) throws NamingException {
        Hermes hermes = HermesUtils.getHermes(jmsModelItem.getProject(), endpoint.getSessionName());

        // The holder is told whether either the send or the receive side uses a topic.
        return new JMSConnectionHolder(endpoint, hermes, hasTopicDestinations(endpoint), clientId);
    }

    private boolean hasTopicDestinations(JMSEndpoint endpoint) {
        if ((DestinationType.TOPIC != endpoint.getSendType()) && (DestinationType.TOPIC != endpoint.getReceiveType())) {
            return false;
        }
        return true;
    }


    /**
     * Always does a real JNDI lookup, even when a destination producer is configured for
     * getDestination.
     */
    protected boolean isTopicJndiName(Context context, String jndiName) throws NamingException {
        if (StringUtils.hasContent(jndiName) && isDestinationNotEmpty(jndiName)) {
            Destination destination = (Destination) context.lookup(jndiName);

            return isTopicDestination(destination);
        }
        return false;
    }

    @Override
    public void release() {
        // Marked closed before the connections are released.
        closed = true;

        // Holding the list's lock makes concurrent createConnection calls wait at add() until
        // every connection and the provider are released.
        synchronized (connectionsToRelease) {
            for (JmsConnection conn : connectionsToRelease) {
                conn.release();
            }
            connectionsToRelease.clear();
            jmsConnectionProvider.release();
        }
    }

    public List<JmsConnection> getConnections() {
        return ImmutableList.copyOf(connectionsToRelease); // returns unmodifiable copy of the list
    }


}
