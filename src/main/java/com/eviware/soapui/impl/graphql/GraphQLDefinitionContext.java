/*
 * Supplies the GraphQL-specific parts of the generic definition context: loaders that read either
 * from a definition cache or from a URL, a cache bound to the GraphQL service, and a
 * GraphQLInterfaceDefinition. The base class chooses the loader, then calls loadDefinition with
 * it. After caching, the already loaded definition is filled again from the current loader.
 */
package com.eviware.soapui.impl.graphql;

import com.eviware.soapui.impl.graphql.support.GraphQLInterfaceDefinition;
import com.eviware.soapui.impl.support.definition.DefinitionCache;
import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.support.definition.support.ProjectCacheDefinitionLoader;
import com.eviware.soapui.impl.wsdl.support.wsdl.UrlClientLoader;

public class GraphQLDefinitionContext
        extends AbstractDefinitionContext<GraphQLService, DefinitionLoader, GraphQLInterfaceDefinition> {

    public GraphQLDefinitionContext(String url, GraphQLService iface) {
        super(url, iface);
    }

    public GraphQLDefinitionContext(String graphQLUrl) {
        super(graphQLUrl);
    }

    @Override
    public String export(String path) throws Exception {
        return null;
    }

    @Override
    protected DefinitionLoader createDefinitionLoader(DefinitionCache definitionCache) {
        // Used when the definition comes from an existing cache instead of a URL.
        return new ProjectCacheDefinitionLoader(definitionCache);
    }

    @Override
    protected DefinitionLoader createDefinitionLoader(String url) {
        return new UrlClientLoader(url, getInterface());
    }

    @Override
    protected GraphQLInterfaceDefinition loadDefinition(DefinitionLoader loader) throws Exception {
        // A fresh definition bound to this service is created on each call and filled from
        // whichever loader was passed in.
        return new GraphQLInterfaceDefinition(getInterface()).load(loader);
    }

    @Override
    protected DefinitionCache createDefinitionCache() {
        return new GraphQLDefinitionCache<GraphQLService>(getInterface());
    }

    @Override
    protected void cacheDefinition(DefinitionCache cache) throws Exception {
        super.cacheDefinition(cache);
        // The inherited definition stays null until a load has happened, so this reload is skipped
        // on a first-time cache.
        if (definition != null) {
            definition.load(currentLoader);
        }
    }
}
