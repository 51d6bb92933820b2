/*
 * Fills the shared JMS connector registry from installed ServiceLoader providers and turns a
 * connector into a starting manual JMS configuration. configurationFor triggers the registration
 * itself, so callers need no setup call first.
 */
package com.welvitro.ready.jms;

import com.eviware.soapui.ready.jms.ManualJmsConfiguration;

import java.util.Optional;
import java.util.ServiceLoader;

public final class JmsConnectors {
    /**
     * Guarded by the class lock in registerInstalled, so discovery runs once per class loader even
     * when first calls come in at the same time.
     */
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

    public static Optional<ManualJmsConfiguration> configurationFor(String connectorLabel) {
        registerInstalled();
        // An unknown label gives an empty Optional. A match gives a new configuration with the
        // connector's template values copied in unchanged.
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
