/*
 * Writes a Jackson JsonNode tree as generic objects and strings, so that an XML generator turns a
 * JSON document into elements. serialize names the root element from the properties when the XML
 * generator is at the root. write then recurses: objects become nested elements keyed by sanitized
 * field names, arrays become a wrapper whose items all share one element name, and scalars and
 * nulls become text.
 */
package com.eviware.soapui.impl.rest.support.handlers;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.dataformat.xml.ser.ToXmlGenerator;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

public class JsonXmlSerializableSerializer extends JsonSerializer<JsonNode> {
    private final JsonXmlSerializerProperties properties;

    public JsonXmlSerializableSerializer(JsonXmlSerializerProperties properties) {
        // A null properties argument falls back to the defaults, so later calls never see null.
        this.properties = properties == null ? new JsonXmlSerializerProperties() : properties;
    }

    @Override
    public void serialize(JsonNode node, JsonGenerator generator, SerializerProvider provider) throws IOException {
        // Only a ToXmlGenerator at root level gets the root name. Other generators receive the
        // same tree without it.
        if (generator instanceof ToXmlGenerator && ((ToXmlGenerator) generator).inRoot()) {
            ((ToXmlGenerator) generator).setNextName(new QName(properties.getRootElementName()));
        }
        write(node, generator);
    }

    private void write(JsonNode node, JsonGenerator generator) throws IOException {
        if (node.isObject()) {
            generator.writeStartObject();
            for (Iterator<Map.Entry<String, JsonNode>> fields = node.fields(); fields.hasNext(); ) {
                Map.Entry<String, JsonNode> field = fields.next();
                generator.writeFieldName(toXmlName(field.getKey()));
                write(field.getValue(), generator);
            }
            generator.writeEndObject();
        } else if (node.isArray()) {
            // Arrays are written as objects with a repeated field name, so with the defaults [1,2]
            // becomes two e elements holding 1 and 2.
            generator.writeStartObject();
            for (JsonNode item : node) {
                generator.writeFieldName(properties.getArrayItemElementName());
                write(item, generator);
            }
            generator.writeEndObject();
        } else if (node.isNull()) {
            // Null is written as an empty string, so it can't be told apart from a real empty
            // string in the output.
            generator.writeString("");
        } else {
            // Numbers and booleans are written as their text, for example true becomes the string
            // true.
            generator.writeString(node.asText());
        }
    }

    /**
     * Replaces each character that can't appear at its position in an XML name with an underscore,
     * then prefixes one if the result is empty or doesn't start with a letter or underscore. For
     * "1a b", the digit fails the first-position test and the space fails the later test, giving
     * "_a_b". An empty name gives "_".
     */
    static String toXmlName(String name) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            boolean valid = i == 0 ? Character.isLetter(c) || c == '_' : Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.';
            result.append(valid ? c : '_');
        }
        return result.length() == 0 || !(Character.isLetter(result.charAt(0)) || result.charAt(0) == '_')
                ? "_" + result : result.toString();
    }
}
