package com.eviware.soapui.impl.wsdl.submit.transports.jms;

import com.eviware.soapui.impl.wsdl.submit.transports.jms.JMSEndpoint.DestinationType;
import com.eviware.soapui.ready.jms.JmsConfigUtils;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class JMSEndpointTest {
    @Test
    void prefixesGiveTheTypeAndMissingPartsMeanNone() {
        JMSEndpoint endpoint = new JMSEndpoint("jms://session::topic_PRICES::ORDERS");
        assertEquals("session", endpoint.getSessionName());
        assertEquals("PRICES", endpoint.getSend());
        assertEquals(DestinationType.TOPIC, endpoint.getSendType());
        assertEquals("ORDERS", endpoint.getReceive());
        assertEquals(DestinationType.QUEUE, endpoint.getReceiveType());

        JMSEndpoint sendOnly = new JMSEndpoint(JmsConfigUtils.createTargetJmsString("session", "queue_IN"));
        assertEquals("IN", sendOnly.getSend());
        assertEquals("-", sendOnly.getReceive());
        assertNull(sendOnly.getReceiveType());
    }
}
