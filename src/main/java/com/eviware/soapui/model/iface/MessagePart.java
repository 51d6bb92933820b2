/*
 * One part of a message. By default the description is the part's name and the part type is
 * CONTENT; content parts add an element name and a schema type.
 */
package com.eviware.soapui.model.iface;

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

    interface ContentPart extends MessagePart {
        javax.xml.namespace.QName getPartElementName();

        org.apache.xmlbeans.SchemaType getSchemaType();
    }

    interface AttachmentPart extends MessagePart {
    }
}
