/*
 * Runs an OpenAPI document through a chain of parser extensions, with a ReadyApiOpenAPIV3Parser
 * placed in the first slot. Both read methods try the extensions in list order and stop at the
 * first result that carries an OpenAPI model. readContents also accepts a URL-to-content map of
 * external files, which only the ReadyApiOpenAPIV3Parser receives.
 */
package com.eviware.soapui.impl.swagger.support;

import io.swagger.parser.OpenAPIParser;
import io.swagger.v3.parser.core.extensions.SwaggerParserExtension;
import io.swagger.v3.parser.core.models.AuthorizationValue;
import io.swagger.v3.parser.core.models.ParseOptions;
import io.swagger.v3.parser.core.models.SwaggerParseResult;

import java.util.List;
import java.util.Map;

public class ReadyApiOpenAPIParser extends OpenAPIParser {

    private static final int OPENAPIV3PARSER_INDEX = 0;

    /**
     * Other extensions parse only the string, so the external files matter only when the
     * ReadyApiOpenAPIV3Parser handles the document.
     */
    public SwaggerParseResult readContents(String swaggerAsString, Map<String, String> externalFiles, List<AuthorizationValue> auth, ParseOptions options) {
        SwaggerParseResult output = null;

        for (SwaggerParserExtension extension : getExtensions()) {
            if (extension instanceof ReadyApiOpenAPIV3Parser) {
                ReadyApiOpenAPIV3Parser readyParser = (ReadyApiOpenAPIV3Parser) extension;
                output = readyParser.readContents(swaggerAsString, externalFiles, auth, options);
            } else {
                output = extension.readContents(swaggerAsString, auth, options);
            }

            if (output != null && output.getOpenAPI() != null) {
                break;
            }
        }

        // If no extension yields a model, this is the last extension's output, which may be null
        // or hold only messages; an empty extension list gives null.
        return output;
    }

    @Override
    public SwaggerParseResult readLocation(String url, List<AuthorizationValue> auth, ParseOptions options) {
        SwaggerParseResult output = null;

        for (SwaggerParserExtension extension : getExtensions()) {
            // Same first-model-wins loop as readContents, but no extension is given external files
            // here.
            output = extension.readLocation(url, auth, options);

            if (output != null && output.getOpenAPI() != null) {
                break;
            }
        }

        return output;
    }

    private List<SwaggerParserExtension> getExtensions() {
        // Each call creates a new ReadyApiOpenAPIV3Parser for the first slot, so parser instances
        // are not shared between reads.
        List<SwaggerParserExtension> extensions = ReadyApiOpenAPIV3Parser.getExtensions();
        // remove ootb OpenAPIV3Parser
        extensions.remove(OPENAPIV3PARSER_INDEX);
        // add ready api parser at the first place
        extensions.add(OPENAPIV3PARSER_INDEX, new ReadyApiOpenAPIV3Parser());
        return extensions;
    }
}
