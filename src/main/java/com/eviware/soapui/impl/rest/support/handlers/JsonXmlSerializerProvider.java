/*
 * Supplies a Jackson XML serializer provider that serializes any JsonNode subtype with
 * JsonXmlSerializableSerializer, built from the shared properties, while other types get Jackson's
 * usual untyped serializer. Jackson derives working providers through createInstance, and each one
 * carries the same properties object forward. Created serializers are cached by raw type, so the
 * JsonNode choice is made once per class.
 */
package com.eviware.soapui.impl.rest.support.handlers;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.ser.DefaultSerializerProvider;
import com.fasterxml.jackson.databind.ser.SerializerFactory;
import com.fasterxml.jackson.dataformat.xml.ser.XmlSerializerProvider;
import com.fasterxml.jackson.dataformat.xml.util.XmlRootNameLookup;

public class JsonXmlSerializerProvider extends XmlSerializerProvider {
    private JsonXmlSerializerProperties properties;

    public JsonXmlSerializerProvider(JsonXmlSerializerProperties properties) {
        super(new XmlRootNameLookup());
        this.properties = properties;
    }

    public JsonXmlSerializerProvider(XmlSerializerProvider src, SerializationConfig config, SerializerFactory factory, JsonXmlSerializerProperties properties) {
        super(src, config, factory);
        this.properties = properties;
    }

    @Override
    public DefaultSerializerProvider createInstance(SerializationConfig config, SerializerFactory jsf) {
        // Passing properties on keeps the JsonNode handling in every derived provider.
        return new JsonXmlSerializerProvider(this, config, jsf, properties);
    }

    @Override
    protected JsonSerializer<Object> _createAndCacheUntypedSerializer(Class<?> rawType)
            throws JsonMappingException {
        JavaType fullType = _config.constructType(rawType);
        JsonSerializer<?> ser = null;

        try {
            // Subclasses such as ObjectNode or ArrayNode also match, since the test is
            // assignability.
            if (JsonNode.class.isAssignableFrom(rawType)) {
                ser = new JsonXmlSerializableSerializer(properties);
            } else {
                ser = _createUntypedSerializer(fullType);
            }
        } catch (IllegalArgumentException iae) {
            ser = null;
            reportMappingProblem(iae, iae.getMessage());
        }
        // Only a non-null serializer is cached, and resolving it here links its dependencies
        // before first use.
        if (ser != null) {
            _serializerCache.addAndResolveNonTypedSerializer(rawType, fullType, (JsonSerializer<Object>) ser, this);
        }
        return (JsonSerializer<Object>) ser;
    }
}
