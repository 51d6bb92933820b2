/*
 * Copies a SwaggerParseResult into a subclass that can also hold a URL-to-content map of external
 * files, which callers get back only as a read-only view.
 */
package com.eviware.soapui.impl.swagger.support;

import io.swagger.v3.parser.core.models.SwaggerParseResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ReadyApiSwaggerParseResult extends SwaggerParseResult {

    private Map<String, String> externalFiles = new HashMap<>();

    /**
     * Only the messages and the OpenAPI model are copied; the external-file map starts empty, and
     * a null input gives null.
     */
    public static ReadyApiSwaggerParseResult create(SwaggerParseResult parseResult) {
        if (parseResult == null) {
            return null;
        }
        ReadyApiSwaggerParseResult readyApiSwaggerParseResult = new ReadyApiSwaggerParseResult();
        readyApiSwaggerParseResult.setMessages(parseResult.getMessages());
        readyApiSwaggerParseResult.setOpenAPI(parseResult.getOpenAPI());
        return readyApiSwaggerParseResult;
    }

    public void setExternalFiles(Map<String, String> externalFiles) {
        // Merges rather than replaces: keys already present are overwritten and all other keys are
        // kept.
        this.externalFiles.putAll(externalFiles);
    }

    public Map<String, String> getExternalFiles() {
        return Collections.unmodifiableMap(this.externalFiles);
    }
}
