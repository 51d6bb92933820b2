/*
 * Holds an explicit JMS client id together with a default id built from the session and
 * destination names.
 */
package com.eviware.soapui.ready.jms;

public class JmsClientIdWrapper {
    private final String clientId;
    private final String sessionName;
    private final String destinationName;

    public JmsClientIdWrapper(String clientId, String sessionName, String destinationName) {
        this.clientId = clientId;
        this.sessionName = sessionName;
        this.destinationName = destinationName;
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * For session "s1" and destination "q1" this gives "s1-q1"; clientId plays no part.
     */
    public String getDefaultClientId() {
        return sessionName + "-" + destinationName;
    }
}
