package com.eviware.soapui.model.iface;

/**
 * A part of a request or response message as its operation defines it.
 */
public interface MessagePart {
    String getName();

    default String getDescription() {
        return getName();
    }

    default PartType getPartType() {
        return PartType.CONTENT;
    }

    enum PartType {
        CONTENT, HEADER, ATTACHMENT, FAULT
    }

    /**
     * A part with XML content of a schema type; its element name is null for a part given by type (RPC style).
     */
    interface ContentPart extends MessagePart {
        javax.xml.namespace.QName getPartElementName();

        org.apache.xmlbeans.SchemaType getSchemaType();
    }

    /**
     * A part sent as an attachment.
     */
    interface AttachmentPart extends MessagePart {
    }
}
