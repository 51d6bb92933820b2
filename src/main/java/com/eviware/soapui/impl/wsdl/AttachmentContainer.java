package com.eviware.soapui.impl.wsdl;

/**
 * An item holding the attachments of a message.
 */
public interface AttachmentContainer {
}
