/*
 * Resolves references in a Swagger 2 model using its own resolver cache, which callers can fetch
 * and fill before resolving. Paths are processed before definitions. The same model object is
 * returned, changed in place.
 */
package com.eviware.soapui.impl.swagger.support;

import io.swagger.models.Swagger;
import io.swagger.models.auth.AuthorizationValue;
import io.swagger.parser.ResolverCache;
import io.swagger.parser.SwaggerResolver;
import io.swagger.parser.processors.DefinitionsProcessor;
import io.swagger.parser.processors.PathsProcessor;

import java.util.List;

public class ReadyApiSwaggerResolver extends SwaggerResolver {
    private final Swagger swagger;
    private final ReadyApiSwaggerResolverCache cache;

    public ReadyApiSwaggerResolver(Swagger swagger, List<AuthorizationValue> auths) {
        super(swagger, auths);
        this.swagger = swagger;
        // This cache, not the one the superclass builds, is the one that resolve and
        // getResolverCache use.
        this.cache = new ReadyApiSwaggerResolverCache(swagger, auths, null);
    }

    public ResolverCache getResolverCache() {
        return cache;
    }

    @Override
    public Swagger resolve() {
        // A null model resolves to null without touching the cache.
        if (swagger == null) {
            return null;
        }
        new PathsProcessor(cache, swagger).processPaths();
        new DefinitionsProcessor(cache, swagger).processDefinitions();
        return swagger;
    }
}
