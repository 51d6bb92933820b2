package com.welvitro.ready.jms;

import com.eviware.soapui.ready.jms.ManualJmsConfiguration;

import java.util.Optional;
import java.util.ServiceLoader;

/**
 * Registers the JMS connectors that plugins ship (as {@code META-INF/services/com.welvitro.ready.jms.JmsConnector})
 * in the {@link JmsConnectorRegistry} and turns a registered connector into a manual JMS configuration.
 */
public final class JmsConnectors {
    private static boolean installedRegistered;

    private JmsConnectors() {
    }

    public static synchronized void registerInstalled() {
        if (!installedRegistered) {
            installedRegistered = true;
            for (JmsConnector connector : ServiceLoader.load(JmsConnector.class)) {
                JmsConnectorRegistry.getInstance().addJmsConnector(connector);
            }
        }
    }

    /**
     * The configuration of the connector with this label; its templates (e.g. {@code ${source.port}}) are expanded
     * against the project when the connection is made.
     */
    public static Optional<ManualJmsConfiguration> configurationFor(String connectorLabel) {
        registerInstalled();
        return JmsConnectorRegistry.getInstance().getConnectorByLabel(connectorLabel).map(connector -> {
            ManualJmsConfiguration configuration = new ManualJmsConfiguration();
            configuration.setConnectorLabel(connector.getLabel());
            configuration.setInitialContextFactoryClass(connector.getInitialContextClassName());
            configuration.setProviderUrl(connector.getProviderUrlTemplate());
            configuration.setConnectionFactoryJndiName(connector.getConnectionFactoryNameTemplate());
            configuration.setReceiveDestinationJndiName(connector.getDestinationNameTemplate());
            return configuration;
        });
    }
}
