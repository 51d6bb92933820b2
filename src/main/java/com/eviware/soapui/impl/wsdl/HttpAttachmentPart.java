/*
 * Describes a named attachment part of a message. Its attachment type is MIME unless one is given,
 * and its part type is always ATTACHMENT.
 */
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.model.iface.Attachment;
import com.eviware.soapui.model.iface.MessagePart;

public class HttpAttachmentPart implements MessagePart.AttachmentPart
{
	private final String name;
	private Attachment.AttachmentType attachmentType = Attachment.AttachmentType.MIME;

	public HttpAttachmentPart( String name )
	{
		this.name = name;
	}

	/**
	 * Passing null here leaves attachmentType null, because the MIME default is overwritten.
	 */
	public HttpAttachmentPart( String name, Attachment.AttachmentType attachmentType )
	{
		this.name = name;
		this.attachmentType = attachmentType;
	}

	public Attachment.AttachmentType getAttachmentType()
	{
		return attachmentType;
	}

	@Override
	public PartType getPartType()
	{
		return PartType.ATTACHMENT;
	}

	@Override
	public String getName()
	{
		return name;
	}
}
