/*
 * Parses a Swagger definition written in JSON or YAML into a Swagger model, optionally resolving
 * references.
 */
package com.welvitro.swagger;

import com.eviware.soapui.support.JsonUtil;
import com.fasterxml.jackson.databind.JsonNode;

import io.swagger.models.Swagger;
import io.swagger.parser.SwaggerParser;
import io.swagger.util.Json;
import io.swagger.util.Yaml;

public class SwaggerUtils {

    public static Swagger getSwagger(String content, boolean resolve) {
        try {
            // JsonUtil's check decides which mapper is used; anything it does not take for JSON
            // goes to the YAML mapper. A null tree from the mapper makes the method return null
            // rather than throw.
            JsonNode node = JsonUtil.seemsToBeJson(content) ? Json.mapper().readTree(content)
                    : Yaml.mapper().readTree(content);
            return node == null ? null : new SwaggerParser().read(node, resolve);
        } catch (Exception e) {
            // Any parsing failure is rethrown as IllegalArgumentException that carries the cause's
            // message.
            throw new IllegalArgumentException("Not a Swagger definition: " + e.getMessage(), e);
        }
    }
}
