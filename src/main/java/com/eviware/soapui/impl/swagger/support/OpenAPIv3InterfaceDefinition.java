/*
 * Loads an OpenAPI 3 definition for a REST service. The root document is read through the
 * DefinitionLoader, and the contents of the known definition parts go alongside it, keyed by URL.
 * ReadyApiOpenAPIParser then parses and fully resolves the document. The resulting model is kept
 * in a field that getOpenAPIDefinition returns; it stays null until a load runs with non-null
 * parts and gets a non-null parse result.
 */
package com.eviware.soapui.impl.swagger.support;

import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.InterfaceDefinitionPart;
import com.eviware.soapui.impl.support.definition.support.JsonSchemaBasedInterfaceDefinition;

import io.swagger.v3.oas.models.OpenAPI;
import io.swagger.v3.parser.core.models.ParseOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenAPIv3InterfaceDefinition extends JsonSchemaBasedInterfaceDefinition<RestServiceEx> {

    /**
     * A load that has null parts or gets a null parse result leaves the earlier value here
     * unchanged.
     */
    private OpenAPI openAPI;

    public OpenAPIv3InterfaceDefinition(RestServiceEx restService) {
        super(restService);
    }

    public OpenAPIv3InterfaceDefinition load(DefinitionLoader loader) throws Exception {
        try {
            String swaggerAsString = loader.loadDefinition(loader.getBaseURI());
            List<InterfaceDefinitionPart> parts = getDefinitionParts();
            if (parts != null) {
                Map<String, String> externalFiles  = new HashMap<>();
                // Parts are keyed by URL so that references to other files can be served from
                // their loaded content; if two parts share a URL, the later part's content wins.
                parts.forEach(part -> externalFiles.put(part.getUrl(), part.getContent()));

                ReadyApiOpenAPIParser parser = new ReadyApiOpenAPIParser();
                ParseOptions options = new ParseOptions();
                options.setResolveFully(true);
                options.setResolve(true);
                ReadyApiSwaggerParseResult parseResult =
                        ReadyApiSwaggerParseResult.create(parser.readContents(swaggerAsString, externalFiles, null, options));
                if (parseResult != null) {
                    this.openAPI = parseResult.getOpenAPI();
                }
            }

            return this;
        } catch (Exception e) {
            // Any failure, including one from the loader itself, is rethrown with the base URI in
            // the message and the original exception as its cause.
            throw new Exception("Loading of OpenAPIv3 from [" + loader.getBaseURI() + "] was aborted", e);
        }
    }

    public OpenAPI getOpenAPIDefinition() {
        return openAPI;
    }
}
