/*
 * Pairs a JMS property configuration with the model item that owns it; setJmsPropertyConfConfig
 * replaces the configuration while the owning item stays fixed.
 */
package com.eviware.soapui.impl.wsdl.support.jms.property;

import com.eviware.soapui.config.JMSPropertyConfConfig;
import com.eviware.soapui.model.ModelItem;

public class JMSPropertiesConfig
{
	private JMSPropertyConfConfig config;
	private final ModelItem parent;

	public JMSPropertiesConfig( JMSPropertyConfConfig config, ModelItem parent )
	{
		this.config = config;
		this.parent = parent;
	}

	public void setJmsPropertyConfConfig( JMSPropertyConfConfig config )
	{
		this.config = config;
	}

	public ModelItem getParent()
	{
		return parent;
	}
}
