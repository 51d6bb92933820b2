/*
 * Caches one JMS connection per key and hands out proxies whose close does nothing, so several
 * callers share one real connection. JNDI-based connections are keyed by connection factory JNDI
 * name and Hermes connections by endpoint session name, both in the same map. On a cache miss the
 * parent creates the connection. release closes every cached connection for real, empties the map
 * and then lets the parent release.
 */
package com.eviware.soapui.ready.jms;

import com.eviware.soapui.impl.wsdl.submit.transports.jms.JMSConnectionHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.naming.Context;
import javax.naming.NamingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CachedJmsConnectionProvider extends JmsConnectionProvider {

    private static final Logger log = LoggerFactory.getLogger(CachedJmsConnectionProvider.class);
    private final Map<String, Connection> connectionsByName = Collections.synchronizedMap(new HashMap<String, Connection>());

    public CachedJmsConnectionProvider(JmsConfigurationProducer jmsModelItem) {
        super(jmsModelItem);
    }

    @Override
    public synchronized Connection getJmsConnection(JmsConnectionConfiguration jmsConnectionConfiguration, Context context, String jmsSessionName) throws NamingException, JMSException {
        String connectionFactoryName = jmsConnectionConfiguration.getConnectionFactoryJndiName();
        if (connectionsByName.containsKey(connectionFactoryName)) {
            return keptOpen(connectionsByName.get(connectionFactoryName));
        }
        Connection connection = super.getJmsConnection(jmsConnectionConfiguration, context, jmsSessionName);
        connectionsByName.put(connectionFactoryName, connection);
        return keptOpen(connection);
    }

    @Override
    public synchronized void initJmsConnection(JMSConnectionHolder connectionHolder, String userName, String password) throws JMSException {
        String sessionName = connectionHolder.getJmsEndpoint().getSessionName();
        if (connectionsByName.containsKey(sessionName)) {
            connectionHolder.setConnection(keptOpen(connectionsByName.get(sessionName)));
            return;
        }

        Connection connection = createHermesConnection(connectionHolder, userName, password);
        connectionsByName.put(sessionName, connection);
        connectionHolder.setConnection(keptOpen(connection));
    }

    /**
     * The cached connection as one user sees it: closing it leaves the connection open for the others.
     */
    private static Connection keptOpen(Connection connection) {
        // Every method but close is forwarded to the real connection, while close returns null and
        // does nothing. InvocationTargetException is unwrapped so that callers see the original
        // JMSException or runtime exception.
        return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class<?>[]{Connection.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("close")) {
                        return null;
                    }
                    try {
                        return method.invoke(connection, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    @Override
    public void release() {
        // Iterates the real connections, not proxies, so this is where a cached connection is
        // actually closed.
        for (Connection connection : connectionsByName.values()) {
            try {
                connection.close();
            } catch (JMSException e) {
                log.warn("Error closing JMS connection", e);
            }
        }
        connectionsByName.clear();
        super.release();
    }
}
