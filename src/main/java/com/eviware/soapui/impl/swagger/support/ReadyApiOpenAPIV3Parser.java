/*
 * Parses OpenAPI 3 text with the standard parser. The parse result is wrapped so that it also
 * carries external file contents keyed by location.
 */
package com.eviware.soapui.impl.swagger.support;

import io.swagger.v3.parser.OpenAPIV3Parser;
import io.swagger.v3.parser.core.models.AuthorizationValue;
import io.swagger.v3.parser.core.models.ParseOptions;
import io.swagger.v3.parser.core.models.SwaggerParseResult;

import java.util.List;
import java.util.Map;

public class ReadyApiOpenAPIV3Parser extends OpenAPIV3Parser {

    public SwaggerParseResult readContents(String swaggerAsString, Map<String, String> externalFiles,
                                           List<AuthorizationValue> auth, ParseOptions options) {
        ReadyApiSwaggerParseResult result = ReadyApiSwaggerParseResult.create(readContents(swaggerAsString, auth, options));
        // With null, no external files are set on the result. An empty map is still stored.
        if (externalFiles != null) {
            result.setExternalFiles(externalFiles);
        }
        return result;
    }
}
