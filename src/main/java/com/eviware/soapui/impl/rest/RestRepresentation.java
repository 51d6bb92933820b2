/*
 * A view over one RestRepresentationConfig belonging to a method. It reads and writes the type,
 * media type, status codes and element straight on the config, with no caching. The schema type
 * lookup goes through the owning method's service and gives a result only when that service's
 * definition context is a WADL context.
 */
package com.eviware.soapui.impl.rest;

import com.eviware.soapui.config.RestRepresentationConfig;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.wadl.WadlDefinitionContext;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;

public class RestRepresentation {
    public enum Type {
        REQUEST, RESPONSE, FAULT
    }

    private final RestMethod method;
    private final RestRepresentationConfig config;

    public RestRepresentation(RestMethod method, RestRepresentationConfig config) {
        this.method = method;
        this.config = config;
    }

    public Type getType() {
        // A missing type defaults to RESPONSE. Text that is not a Type constant makes valueOf
        // throw.
        return config.getType() == null ? Type.RESPONSE : Type.valueOf(config.getType());
    }

    public void setType(Type type) {
        config.setType(type.name());
    }

    public String getMediaType() {
        return config.getMediaType();
    }

    public void setMediaType(String mediaType) {
        config.setMediaType(mediaType);
    }

    public List<Integer> getStatus() {
        List<Integer> result = new ArrayList<>();
        if (config.getStatus() != null) {
            // Status codes are stored as text separated by whitespace. Example: " 200  404 " gives
            // [200, 404]. Blank text splits to a single empty token, which is skipped. A
            // non-numeric token throws NumberFormatException.
            for (String status : config.getStatus().trim().split("\\s+")) {
                if (!status.isEmpty()) {
                    result.add(Integer.parseInt(status));
                }
            }
        }
        return result;
    }

    public void setStatus(List<Integer> status) {
        StringBuilder text = new StringBuilder();
        for (Integer code : status) {
            // Example: [200, 404] is written as "200 404", and an empty list is written as an
            // empty string.
            text.append(text.length() == 0 ? "" : " ").append(code);
        }
        config.setStatus(text.toString());
    }

    public QName getElement() {
        return config.getElement();
    }

    public void setElement(QName element) {
        // A null element is ignored and the old value stays, so this method cannot clear the
        // element.
        if (element != null) {
            config.setElement(element);
        }
    }

    public SchemaType getSchemaType() {
        return getSchemaType(getElement());
    }

    public SchemaType getSchemaType(QName element) {
        if (element == null) {
            return null;
        }
        AbstractDefinitionContext context = method.getInterface().getDefinitionContext();
        // Any context that is not a WADL context, including null, gives null.
        if (!(context instanceof WadlDefinitionContext)) {
            return null;
        }
        return ((WadlDefinitionContext) context).findDocumentType(element);
    }
}
