/*
 * Loads a Swagger interface definition for a REST service through the inherited definition-context
 * lifecycle, choosing a loader that reads either from a project-held definition cache or directly
 * from a URL. The loaded definition is built by handing the chosen loader to a new
 * SwaggerInterfaceDefinition for the service, and after the inherited caching step the existing
 * definition is loaded again through the current loader.
 */
package com.eviware.soapui.impl.swagger;

import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.support.definition.DefinitionCache;
import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.support.definition.support.ProjectCacheDefinitionLoader;
import com.eviware.soapui.impl.support.definition.support.SwaggerDefinitionCache;
import com.eviware.soapui.impl.swagger.support.SwaggerInterfaceDefinition;
import com.eviware.soapui.impl.wsdl.support.wsdl.UrlWsdlLoader;

public class SwaggerDefinitionContext
        extends AbstractDefinitionContext<RestServiceEx, DefinitionLoader, SwaggerInterfaceDefinition> {

    public SwaggerDefinitionContext(String url, RestServiceEx restService) {
        super(url, restService);
    }

    public SwaggerDefinitionContext(String url) {
        super(url);
    }

    @Override
    public String export(String path) throws Exception {
        return null;
    }

    @Override
    protected DefinitionLoader createDefinitionLoader(DefinitionCache definitionCache) {
        // Used when a cache already exists, so the definition is read from the project instead of
        // fetched.
        return new ProjectCacheDefinitionLoader(definitionCache);
    }

    @Override
    protected DefinitionLoader createDefinitionLoader(String url) {
        // Fetches the definition text from the URL on behalf of this context's service.
        return new UrlWsdlLoader(url, getInterface());
    }

    @Override
    protected SwaggerInterfaceDefinition loadDefinition(DefinitionLoader loader) throws Exception {
        return new SwaggerInterfaceDefinition(getInterface()).load(loader);
    }

    @Override
    protected DefinitionCache createDefinitionCache() {
        return new SwaggerDefinitionCache<>(getInterface());
    }

    @Override
    protected void cacheDefinition(DefinitionCache cache) throws Exception {
        super.cacheDefinition(cache);
        // Reload only when an inherited definition is present, using whichever loader the context
        // currently holds.
        if (definition != null) {
            definition.load(currentLoader);
        }
    }
}
