/*
 * A single process-wide registry of JMS connectors, keyed by label. Connectors sit in a set sorted
 * by label. Adding a connector is refused when its label is already present, lookups scan by
 * label, and listing returns a label-ordered copy that cannot be modified.
 */
package com.welvitro.ready.jms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.SortedSet;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JmsConnectorRegistry {
    private static final JmsConnectorRegistry instance = new JmsConnectorRegistry();
    private static final Logger log = LoggerFactory.getLogger(JmsConnectorRegistry.class);

    public static JmsConnectorRegistry getInstance() {
        return instance;
    }

    /**
     * The comparator uses only the label, so the tree set also treats two connectors with equal
     * labels as the same element.
     */
    private SortedSet<JmsConnector> connectors = new TreeSet<>(Comparator.comparing(JmsConnector::getLabel));

    private JmsConnectorRegistry() {
    }

    public boolean addJmsConnector(JmsConnector connector) {
        // The duplicate check runs before the add, so the caller gets false and a warning; for
        // example, adding two connectors labelled "A" returns true, then false.
        if (connectors.stream().anyMatch(existing -> existing.getLabel().equals(connector.getLabel()))) {
            log.warn("JMS connector with label {} already exists - ignoring request to add {}", connector.getLabel(), connector);
            return false;
        } else {
            connectors.add(connector);
            return true;
        }
    }

    public Optional<JmsConnector> getConnectorByLabel(String label) {
        return connectors.stream().filter(connector -> connector.getLabel().equals(label)).findFirst();
    }

    public List<JmsConnector> getAllConnectors() {
        // The snapshot is copied, so connectors registered after this call do not appear in the
        // returned list.
        return Collections.unmodifiableList(new ArrayList<>(connectors));
    }
}
