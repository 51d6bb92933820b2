/*
 * Loads a Swagger 2 definition for a REST service. The root document comes from the
 * DefinitionLoader, the known definition parts are supplied as a URL-to-content map, and
 * ReadyApiSwaggerParser parses and resolves them. The model gets an empty definitions map if it
 * has none, and ResolverUtil then fully resolves it unless a system property turns that off.
 * Errors raised inside this sequence surface as InvalidDefinitionException, while an aborted
 * loader is reported afterwards as a plain Exception.
 */
package com.eviware.soapui.impl.swagger.support;

import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.InterfaceDefinitionPart;
import com.eviware.soapui.impl.support.definition.support.InvalidDefinitionException;
import com.eviware.soapui.impl.support.definition.support.JsonSchemaBasedInterfaceDefinition;

import io.swagger.inflector.utils.ResolverUtil;
import io.swagger.models.Swagger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwaggerInterfaceDefinition extends JsonSchemaBasedInterfaceDefinition<RestServiceEx> {

    private Swagger swagger;

    public SwaggerInterfaceDefinition(RestServiceEx restService) {
        super(restService);
    }

    public SwaggerInterfaceDefinition load(DefinitionLoader loader) throws Exception {
        try {
            String swaggerAsString = loader.loadDefinition(loader.getBaseURI());
            List<InterfaceDefinitionPart> parts = getDefinitionParts();
            // With null parts nothing is parsed, and the swagger field keeps its earlier value.
            if (parts != null) {
                Map<String, String> externalFiles  = new HashMap<>();
                parts.stream()
                        .forEach(part -> externalFiles.put(part.getUrl(), part.getContent()));

                ReadyApiSwaggerParser parser = new ReadyApiSwaggerParser();
                swagger = parser.parse(swaggerAsString, externalFiles);

                //A swagger without a definitions section gets an empty definitions map
                if (swagger.getDefinitions() == null) {
                    swagger.setDefinitions(new HashMap<>());
                }

                // The default is true; parseBoolean gives true only for "true" in any letter case,
                // so a value such as "yes" or "1" turns full resolution off.
                boolean resolveFully = Boolean.parseBoolean(System.getProperty("soapui.swagger.resolvefully", "true"));
                if (resolveFully) {
                    ResolverUtil swaggerResolver = new ResolverUtil();
                    swaggerResolver.resolveFully(swagger);
                }
            }
        } catch (Exception e) {
            throw new InvalidDefinitionException(e);
        }

        // This check sits after the try block, so its exception is not wrapped as
        // InvalidDefinitionException.
        if (loader.isAborted()) {
            throw new Exception("Loading of Swagger from [" + loader.getBaseURI() + "] was aborted");
        }

        return this;
    }

    public Swagger getSwaggerDefinition() {
        return swagger;
    }
}
