package com.welvitro.ready.jms;

/**
 * Use this class to use a custom JMS connector for local JMS traffic capture.
 * <p>
 * You must implement this Interface and register an instance this class in
 * {@link JmsConnectorRegistry#addJmsConnector(JmsConnector)} to have
 * a custom JMS connector.
 */
public interface JmsConnector {
    /**
     * @return a non-null unique label for the JMS Connector, which will be displayed to the user in the GUI
     */
    String getLabel();

    /**
     * @return the className of the InitialContextFactory, which will be used to create and configure
     * connections to capture JMS traffic, such as
     * {@code "org.apache.activemq.jndi.ActiveMQInitialContextFactory"} for ActiveMQ.
     * If the initialContextFactory was configured in the {@code jndi.properties} file on the classpath (see
     * {@link #getClassLoader()}), this function can return {@code null}.
     */
    String getInitialContextClassName();

    /**
     * @return the URL template of the Provider, to which to connect in order to capture messages, such as
     * {@code "tcp://MYSERVER:${source.port}"} for ActiveMQ, which will be resolved with the jndi source URL. If this
     * was configured in jndi somehow (see {@link #getClassLoader()}), this function can return {@code null}.
     * Otherwise a non-null return value is required!
     */
    String getProviderUrlTemplate();

    /**
     * @return the Name of the ConnectionFactory, which an created connection will essentially copy, such as
     * {@code "ConnectionFactory"} for ActiveMQ, without resolving placeholders like {@code ${source.port}}.
     * If this was configured in jndi somehow (see {@link #getClassLoader()}),
     * this function can return {@code null}. Otherwise a non-null return value is required!
     */
    String getConnectionFactoryNameTemplate();

    /**
     * @return the Name of the Destination, to which to connect in order to capture messages, such
     * as {@code "dynamicQueues/LOAD?consumer.prefetchSize=100"} for ActiveMQ, without resolving placeholders like
     * {@code ${source.port}}. If this was configured in jndi somehow (see {@link #getClassLoader()}), this function
     * can return {@code null}. Otherwise a non-null return value is required!
     */
    String getDestinationNameTemplate();

    /**
     * If not {@code null}, this method must return an ClassLoader which can access the jndi.properties.
     * Additionally, this classloader will be used to get the JMS Driver instances, which are causing the previously
     * mentioned settings to need to be {@code null}.
     *
     * @return the ClassLoader to use for accessing the driver resources like .jar files and configuration such as
     * {@code jndi.properties} or {@code null} to use the default classloader
     */
    ClassLoader getClassLoader();

}
