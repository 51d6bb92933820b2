/*
 * Holds an attachment's AttachmentConfig; updateConfig replaces the held object, and getConfig
 * returns whichever one was set most recently.
 */
package com.eviware.soapui.impl.wsdl.support;

import com.eviware.soapui.config.AttachmentConfig;
import com.eviware.soapui.model.iface.Attachment;

public class InConfigFileAttachment implements Attachment
{
	private AttachmentConfig config;

	public InConfigFileAttachment( AttachmentConfig config )
	{
		this.config = config;
	}

	public AttachmentConfig getConfig()
	{
		return config;
	}

	public void updateConfig( AttachmentConfig config )
	{
		this.config = config;
	}
}
