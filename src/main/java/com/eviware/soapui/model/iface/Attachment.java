package com.eviware.soapui.model.iface;

/**
 * A file attached to a request or response.
 */
public interface Attachment {
    /**
     * How an attachment is sent: a MIME part, a swaRef, XOP...
     */
    enum AttachmentType {
        MIME, SWAREF, XOP, CONTENT, UNKNOWN
    }

    /**
     * How an attachment's content is written into the message.
     */
    enum AttachmentEncoding {
        NONE, BASE64, HEX
    }
}
