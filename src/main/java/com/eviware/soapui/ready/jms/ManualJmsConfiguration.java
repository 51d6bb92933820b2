/*
 * Holds the eight string settings needed to open a JMS connection by hand: connector label,
 * initial context factory, provider URL, JNDI names and credentials. Values are set one by one,
 * copied from another configuration, or read back from a Java properties text. toString and
 * fromPropertiesString form a round trip, both using reflection so that each declared field name
 * is the property key. Renaming or adding a field therefore changes the stored format directly.
 */
package com.eviware.soapui.ready.jms;

import com.eviware.soapui.support.StringUtils;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Properties;

public class ManualJmsConfiguration implements JmsConnectionConfiguration {

    protected String connectorLabel;
    protected String initialContextFactoryClass;
    protected String providerUrl;
    protected String connectionFactoryJndiName;
    protected String receiveDestinationJndiName;
    protected String sendDestinationJndiName;
    protected String userName;
    protected String password;

    public ManualJmsConfiguration() {
    }

    /**
     * Copies the eight values from another configuration; later edits to either object do not
     * affect the other.
     */
    public ManualJmsConfiguration(JmsConnectionConfiguration otherConfiguration) {
        connectorLabel = otherConfiguration.getConnectorLabel();
        initialContextFactoryClass = otherConfiguration.getInitialContextFactoryClass();
        providerUrl = otherConfiguration.getProviderUrl();
        connectionFactoryJndiName = otherConfiguration.getConnectionFactoryJndiName();
        receiveDestinationJndiName = otherConfiguration.getReceiveDestinationJndiName();
        sendDestinationJndiName = otherConfiguration.getSendDestinationJndiName();
        userName = otherConfiguration.getUserName();
        password = otherConfiguration.getPassword();
    }

    @Override
    public String getConnectorLabel() {
        return connectorLabel;
    }

    @Override
    public void setConnectorLabel(String connectorLabel) {
        this.connectorLabel = connectorLabel;
    }

    @Override
    public String getInitialContextFactoryClass() {
        return initialContextFactoryClass;
    }

    @Override
    public void setInitialContextFactoryClass(String initialContextFactoryClass) {
        this.initialContextFactoryClass = initialContextFactoryClass;
    }

    @Override
    public String getProviderUrl() {
        return providerUrl;
    }

    @Override
    public void setProviderUrl(String providerUrl) {
        this.providerUrl = providerUrl;
    }

    @Override
    public String getConnectionFactoryJndiName() {
        return connectionFactoryJndiName;
    }

    @Override
    public void setConnectionFactoryJndiName(String connectionFactoryJndiName) {
        this.connectionFactoryJndiName = connectionFactoryJndiName;
    }

    @Override
    public String getReceiveDestinationJndiName() {
        return receiveDestinationJndiName;
    }

    @Override
    public void setReceiveDestinationJndiName(String receiveDestinationJndiName) {
        this.receiveDestinationJndiName = receiveDestinationJndiName;
    }

    @Override
    public String getSendDestinationJndiName() {
        return sendDestinationJndiName;
    }

    @Override
    public void setSendDestinationJndiName(String sendDestinationJndiName) {
        this.sendDestinationJndiName = sendDestinationJndiName;
    }

    public static ManualJmsConfiguration fromPropertiesString(String value) {
        // Null, empty or blank-only text yields null instead of an empty configuration.
        if (!StringUtils.hasContent(value)) {
            return null;
        }
        Properties properties = new Properties();
        try {
            // Any parse failure, or any later reflection error, is caught below and turns the
            // whole result into null.
            properties.load(new StringReader(value));

            ManualJmsConfiguration configuration = new ManualJmsConfiguration();
            // Every declared field is filled, so a key missing from the text leaves that field
            // null; for example, "userName=a" sets userName to a and the other seven to null.
            Field[] fields = ManualJmsConfiguration.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                // Properties values are strings, so a field of any other type would make set throw
                // and the method return null.
                field.set(configuration, properties.get(field.getName()));
            }
            return configuration;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        Properties properties = new Properties();
        try {
            Field[] fields = ManualJmsConfiguration.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                Object value = field.get(this);
                // Null fields are left out, which fromPropertiesString reads back as null, keeping
                // the round trip exact.
                if (value != null) {
                    properties.put(field.getName(), value);
                }
            }

            StringWriter output = new StringWriter();
            // Output includes the header comment line and a timestamp line written by
            // Properties.store, and every non-null field, the password included, in plain text.
            properties.store(output, "ManualJmsConfiguration properties");
            return output.toString();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }
}
