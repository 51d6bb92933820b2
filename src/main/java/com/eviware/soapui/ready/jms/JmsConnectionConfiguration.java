/*
 * Describes the settings for a JNDI-based JMS connection: connector label, initial context factory
 * class, provider URL, connection factory and destination JNDI names, and credentials. Two default
 * methods derive whether credentials are present and whether two configurations match field by
 * field.
 */
package com.eviware.soapui.ready.jms;

import com.eviware.soapui.support.StringUtils;

public interface JmsConnectionConfiguration {
    String getConnectorLabel();

    void setConnectorLabel(String connectorLabel);

    String getInitialContextFactoryClass();

    void setInitialContextFactoryClass(String initialContextFactoryClass);

    String getProviderUrl();

    void setProviderUrl(String providerUrl);

    String getConnectionFactoryJndiName();

    void setConnectionFactoryJndiName(String connectionFactoryJndiName);

    String getReceiveDestinationJndiName();

    void setReceiveDestinationJndiName(String receiveDestinationJndiName);

    String getSendDestinationJndiName();

    void setSendDestinationJndiName(String sendDestinationJndiName);

    String getUserName();

    public void setUserName( String jmsUserName );

    String getPassword();

    public void setPassword( String jmsPassword );

    default boolean hasCredentials() {
        // The user name needs content, while the password only has to be non-null, so an empty
        // password still counts as credentials.
        return StringUtils.hasContent(getUserName()) && getPassword() != null;
    }

    default boolean isIdenticalTo(JmsConnectionConfiguration other) {
      // A null other is never identical; the check returns before any field is read.
      if (other == null) {
        return false;
      }
      // Each field is compared with StringUtils.sameText, including user name and password, and a
      // single mismatch makes the result false.
      return
          StringUtils.sameText(getConnectorLabel(), other.getConnectorLabel()) &&
                StringUtils.sameText(getInitialContextFactoryClass(), other.getInitialContextFactoryClass()) &&
                StringUtils.sameText(getConnectionFactoryJndiName(), other.getConnectionFactoryJndiName()) &&
                StringUtils.sameText(getProviderUrl(), other.getProviderUrl()) &&
                StringUtils.sameText(getConnectionFactoryJndiName(), other.getConnectionFactoryJndiName()) &&
                StringUtils.sameText(getProviderUrl(), other.getProviderUrl()) &&
                StringUtils.sameText(getReceiveDestinationJndiName(), other.getReceiveDestinationJndiName()) &&
                StringUtils.sameText(getSendDestinationJndiName(), other.getSendDestinationJndiName()) &&
                StringUtils.sameText(getUserName(), other.getUserName()) &&
                StringUtils.sameText(getPassword(), other.getPassword());
        }
}
