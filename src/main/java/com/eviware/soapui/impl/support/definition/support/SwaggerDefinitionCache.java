package com.eviware.soapui.impl.support.definition.support;

import com.eviware.soapui.impl.rest.AbstractRestService;

import java.util.regex.Pattern;

/**
 * The definition (Swagger, OpenAPI or WADL) of a REST service kept in its config: the root file and every file
 * it refers to ($ref in JSON/YAML, href/schemaLocation in XML; without #fragment), followed recursively.
 */
public class SwaggerDefinitionCache<T extends AbstractRestService> extends AbstractDefinitionCache {
    private static final Pattern REFERENCE = Pattern.compile("\"\\$ref\"\\s*:\\s*\"([^\"#]*)[^\"]*\""
            + "|\\$ref\\s*:\\s*['\"]?([^'\"\\s#]*)|(?:schemaLocation|href)\\s*=\\s*\"([^\"#]*)[^\"]*\"");

    public SwaggerDefinitionCache(T iface) {
        super(() -> iface.getConfig().getDefinitionCache(), () -> iface.getConfig().addNewDefinitionCache(), REFERENCE);
    }
}
