/*
 * Loads and caches an OpenAPI 3 definition for a REST service. The base class asks this context
 * for three things: a URL-based loader, a definition built from that loader, and a cache tied to
 * the interface. A load that reads the content but yields no OpenAPI model is rejected rather than
 * returned.
 */
package com.eviware.soapui.impl.swagger;

import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.support.definition.DefinitionCache;
import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.support.definition.support.InvalidDefinitionException;
import com.eviware.soapui.impl.support.definition.support.SwaggerDefinitionCache;
import com.eviware.soapui.impl.swagger.support.OpenAPIv3InterfaceDefinition;
import com.eviware.soapui.impl.wsdl.support.wsdl.UrlWsdlLoader;

public class OpenAPIv3DefinitionContext
        extends AbstractDefinitionContext<RestServiceEx, DefinitionLoader, OpenAPIv3InterfaceDefinition> {

    public OpenAPIv3DefinitionContext(String url, RestServiceEx restService) {
        super(url, restService);
    }

    @Override
    protected DefinitionLoader createDefinitionLoader(String url) {
        // The loader is bound to the interface this context was built for.
        return new UrlWsdlLoader(url, getInterface());
    }

    @Override
    protected OpenAPIv3InterfaceDefinition loadDefinition(DefinitionLoader loader) throws Exception {
        OpenAPIv3InterfaceDefinition definition = new OpenAPIv3InterfaceDefinition(getInterface()).load(loader);
        // A null model means the content could not be turned into an OpenAPI document. It is
        // reported as an invalid definition, with the loader's base URI in the message.
        if (definition.getOpenAPIDefinition() == null) {
            throw new InvalidDefinitionException("[" + loader.getBaseURI() + "] is not a valid OpenAPI definition");
        }
        return definition;
    }

    @Override
    protected DefinitionCache createDefinitionCache() {
        return new SwaggerDefinitionCache<>(getInterface());
    }
}
