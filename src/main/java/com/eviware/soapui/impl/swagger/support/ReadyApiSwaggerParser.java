/*
 * Parses a Swagger 2 document from a string and resolves its references with a
 * ReadyApiSwaggerResolver, registering each external file's content in the resolver's cache before
 * resolve runs.
 */
package com.eviware.soapui.impl.swagger.support;

import com.welvitro.swagger.SwaggerUtils;

import io.swagger.models.Swagger;
import io.swagger.models.auth.AuthorizationValue;
import io.swagger.parser.SwaggerParser;

import java.util.List;
import java.util.Map;

public class ReadyApiSwaggerParser extends SwaggerParser {

    public Swagger parse(String swaggerAsString, Map<String, String> externalFiles) {
        // Passes no authorization values to the resolver.
        return parse(swaggerAsString, externalFiles, null);
    }

    public Swagger parse(String swaggerAsString, Map<String, String> externalFiles, List<AuthorizationValue> auths) {
        Swagger output = SwaggerUtils.getSwagger(swaggerAsString, false);

        if (output != null) {
            ReadyApiSwaggerResolver swaggerResolver = new ReadyApiSwaggerResolver(output, auths);
            // The cast requires the resolver to supply a ReadyApiSwaggerResolverCache, and the
            // files have to be added before resolve is called.
            ReadyApiSwaggerResolverCache cache = (ReadyApiSwaggerResolverCache) swaggerResolver.getResolverCache();
            externalFiles.keySet().stream()
                    .forEach(file -> cache.addExternalFile(file, externalFiles.get(file)));
            return swaggerResolver.resolve();
        }

        // Null means the string did not yield a Swagger model; externalFiles is not read in that
        // case.
        return null;
    }
}
