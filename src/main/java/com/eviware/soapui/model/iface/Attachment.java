/*
 * Groups two enums: attachment kinds and attachment content encodings.
 */
package com.eviware.soapui.model.iface;

public interface Attachment {
    enum AttachmentType {
        MIME, SWAREF, XOP, CONTENT, UNKNOWN
    }

    enum AttachmentEncoding {
        NONE, BASE64, HEX
    }
}
