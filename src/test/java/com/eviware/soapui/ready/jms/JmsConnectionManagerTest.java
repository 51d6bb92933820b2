/*
 * Starts one embedded, non-persistent ActiveMQ broker for the whole class and uses it to exercise
 * JmsConnectionManager. The cases cover plain queue round trips, a cached provider that keeps a
 * shared connection open, and a durable topic subscription. They also cover a message selector, a
 * Hermes-style properties configuration, and a project-stored connection that survives save and
 * reload. Each test gets a fresh project and manager, released afterwards. Destinations use
 * ActiveMQ's dynamicQueues/ and dynamicTopics/ JNDI prefixes, so no destination has to be declared
 * beforehand. "-" is passed for the side a test does not use.
 */
package com.eviware.soapui.ready.jms;

import com.eviware.soapui.config.JmsConnectionConfig;
import com.eviware.soapui.config.PropertyConfig;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.submit.transports.jms.JMSEndpoint;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.TextMessage;
import javax.naming.NamingException;

import org.apache.activemq.broker.BrokerService;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class JmsConnectionManagerTest {
    /**
     * ActiveMQ's JNDI initial context factory, used by every configuration built in this class.
     */
    private static final String ACTIVEMQ_CONTEXT = "org.apache.activemq.jndi.ActiveMQInitialContextFactory";

    /**
     * Shared by all tests; started once before them and stopped once after them.
     */
    private static BrokerService broker;
    /**
     * Read back from the started connector, because the port is chosen by the system at start.
     */
    private static String brokerUrl;

    private WsdlProject project;
    private JmsConnectionManager manager;

    @BeforeAll
    static void startBroker() throws Exception {
        broker = new BrokerService();
        broker.setBrokerName("jms-test");
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.setAdvisorySupport(false);
        // Port 0 lets the system pick any free port, so parallel runs do not clash on a fixed
        // port.
        broker.addConnector("tcp://127.0.0.1:0");
        broker.start();
        // Blocks until the broker is up, so the connector's address is final when it is read on
        // the next line.
        broker.waitUntilStarted();
        brokerUrl = broker.getTransportConnectors().get(0).getPublishableConnectString();
    }

    @AfterAll
    static void stopBroker() throws Exception {
        broker.stop();
    }

    @BeforeEach
    void createManager() {
        project = new WsdlProject(null, null);
        // A fresh project per test gives each test its own manager instance from the factory.
        manager = JmsConnectionManager.Factory.getInstance().getJmsConnectionManager(project);
    }

    @AfterEach
    void release() {
        // Releases whatever connections the manager opened during the test.
        manager.release();
    }

    /**
     * Builds a manual configuration that points at the embedded broker, with the given JNDI names
     * for the send and receive destinations.
     */
    private static ManualJmsConfiguration configuration(String send, String receive) {
        ManualJmsConfiguration configuration = new ManualJmsConfiguration();
        configuration.setInitialContextFactoryClass(ACTIVEMQ_CONTEXT);
        configuration.setProviderUrl(brokerUrl);
        configuration.setConnectionFactoryJndiName("ConnectionFactory");
        configuration.setSendDestinationJndiName(send);
        configuration.setReceiveDestinationJndiName(receive);
        return configuration;
    }

    private static String text(Message message) throws JMSException {
        // A receive that times out yields null, which is passed through instead of being cast.
        return message == null ? null : ((TextMessage) message).getText();
    }

    @Test
    void sendsToAQueueAndReceivesWithTheQueueAsReplyTo() throws Exception {
        // Send and receive name the same queue, so the message this connection sends is consumed
        // by its own consumer.
        JmsConnection connection = manager.createConnection(configuration("dynamicQueues/T.QUEUE", "dynamicQueues/T.QUEUE"),
                new Properties(), true);

        connection.getProducer().send(connection.getSession().createTextMessage("hello"));

        assertEquals("hello", text(connection.getConsumer().receive(5000)));
        // The default reply-to is expected to be the receive queue, named without its
        // dynamicQueues/ prefix.
        assertEquals("T.QUEUE", ((Queue) connection.getDefaultReplyToDestination()).getQueueName());
    }

    @Test
    void cachedConnectionOutlivesTheReleaseOfItsFirstUser() throws Exception {
        // With the cached provider, both connections below come from the same project cache; the
        // test expects the second one to keep working after the first is released.
        manager.setJmsConnectionProvider(new CachedJmsConnectionProvider(project));
        ManualJmsConfiguration queue = configuration("dynamicQueues/T.CACHED", "dynamicQueues/T.CACHED");
        JmsConnection first = manager.createConnection(queue, new Properties(), true);
        JmsConnection second = manager.createConnection(queue, new Properties(), true);

        first.release();
        second.getProducer().send(second.getSession().createTextMessage("still open"));

        assertEquals("still open", text(second.getConsumer().receive(5000)));
    }

    @Test
    void durableTopicSubscriberKeepsMessagesSentWhileAway() throws Exception {
        ManualJmsConfiguration topic = configuration("-", "dynamicTopics/T.TOPIC");
        JmsClientIdWrapper clientId = new JmsClientIdWrapper("client-1", "session", "T.TOPIC");
        // This first connection registers the durable subscription under the client id and is
        // released at once, so the subscriber is absent when the message is sent.
        manager.createConnection(topic, new Properties(), true, null, clientId, "sub-").release();

        JmsConnection sender = manager.createConnection(configuration("dynamicTopics/T.TOPIC", "-"), new Properties(), false);
        sender.getProducer().send(sender.getSession().createTextMessage("while away"));

        // Reconnecting with the same client id and prefix is expected to resume the durable
        // subscription and deliver the message sent while it was away.
        JmsConnection subscriber = manager.createConnection(topic, new Properties(), true, null, clientId, "sub-");
        assertEquals("while away", text(subscriber.getConsumer().receive(5000)));
    }

    @Test
    void messageSelectorFilters() throws Exception {
        JmsConnection connection = manager.createConnection(configuration("dynamicQueues/T.SELECT", "dynamicQueues/T.SELECT"),
                new Properties(), true, "kind = 'b'", null, null);
        for (String kind : new String[]{"a", "b"}) {
            TextMessage message = connection.getSession().createTextMessage(kind);
            message.setStringProperty("kind", kind);
            connection.getProducer().send(message);
        }

        assertEquals("b", text(connection.getConsumer().receive(5000)));
        // Message "a" must not come through; a short 300 ms wait is enough to show that nothing
        // else is waiting on the queue.
        assertNull(connection.getConsumer().receive(300));
    }

    @Test
    void hermesSessionSendsAndReceives(@TempDir Path configDir) throws Exception {
        // Defines a session named "local" with the broker's JNDI settings and connection factory
        // name.
        Files.writeString(configDir.resolve("hermes.properties"), "local.java.naming.factory.initial=" + ACTIVEMQ_CONTEXT + "\n"
                + "local.java.naming.provider.url=" + brokerUrl + "\nlocal.connectionFactory=ConnectionFactory\n");
        // Points the project's Hermes configuration setting at the directory holding the file just
        // written.
        project.getSettings().setString(WsdlProject.HERMES_CONFIG, configDir.toString());

        // The endpoint names session "local" and queue H.QUEUE for both sending and receiving.
        JmsConnection connection = manager.createConnection(new JMSEndpoint("jms://local::queue_H.QUEUE::queue_H.QUEUE"));
        assertNotNull(connection);
        connection.getProducer().send(connection.getSession().createTextMessage("via hermes"));

        assertEquals("via hermes", text(connection.getConsumer().receive(5000)));
        // The session list read from the same directory is expected to hold exactly "local".
        assertArrayEquals(new String[]{"local"}, JmsConfigUtils.getSessionOptions(project, configDir.toString()));
    }

    @Test
    void projectJmsConnectionSurvivesSaveAndReloadAndConnects(@TempDir Path dir) throws Exception {
        String path = dir.resolve("jms-project.xml").toString();
        WsdlProject saved = new WsdlProject(null, path);
        JmsConnectionConfig connection = saved.addNewJmsConnection("local broker");
        connection.setConnectorLabel("");
        connection.setInitialContextFactory(ACTIVEMQ_CONTEXT);
        connection.setProviderUrl(brokerUrl);
        connection.setConnectionFactory("ProjectFactory");
        // ActiveMQ's JNDI context binds connection factories under the names in
        // connectionFactoryNames, so the "ProjectFactory" lookup set above can succeed.
        PropertyConfig factoryNames = connection.addNewExtraProperties().addNewProperty();
        factoryNames.setName("connectionFactoryNames");
        factoryNames.setValue("ProjectFactory");
        // Adds a second connection and removes it again, so exactly one connection is expected
        // after reload.
        saved.removeJmsConnection(saved.addNewJmsConnection("removed"));
        saved.save();

        WsdlProject reloaded = WsdlProject.load(null, path);
        assertEquals(1, reloaded.getJmsConnectionList().size());
        JmsConnectionConfig loaded = reloaded.getJmsConnectionList().get(0);
        assertEquals("local broker", loaded.getName());
        // Passes if testConnection completes without throwing for the reloaded configuration and
        // properties.
        JmsConnectionManager.Factory.getInstance().getJmsConnectionManager(reloaded).testConnection(
                reloaded.getJmsConnectionConfiguration(loaded), reloaded.getJmsConnectionProperties(loaded));

        ManualJmsConfiguration wrongFactory = configuration("-", "-");
        wrongFactory.setConnectionFactoryJndiName("NoSuchFactory");
        // A factory name that is not bound in JNDI is expected to surface as a NamingException.
        assertThrows(NamingException.class, () -> manager.testConnection(wrongFactory, new Properties()));
    }
}
