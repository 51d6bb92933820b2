package com.eviware.soapui.impl.wsdl.submit.transports.jms.util;

import com.eviware.soapui.impl.wsdl.submit.transports.jms.JMSEndpoint;
import com.eviware.soapui.impl.wsdl.submit.transports.jms.JMSEndpoint.DestinationType;

/**
 * A destination configured in a HermesJMS session (not a {@link javax.jms.Destination}).
 */
public class Destination {
    private final String name;
    private final DestinationType type;

    public Destination(String name, DestinationType type) {
        this.name = name;
        this.type = type;
    }

    /** The destination as written in a {@code jms://} endpoint, e.g. {@code queue_ORDERS}. */
    @Override
    public String toString() {
        return (type == DestinationType.TOPIC ? JMSEndpoint.TOPIC_PREFIX : JMSEndpoint.QUEUE_PREFIX) + name;
    }
}
