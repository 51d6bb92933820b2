/*
 * A REST service whose WADL definition context is created on first request and cached. Changing
 * the definition URL or releasing the service releases the cached context and clears it, so the
 * next access builds a new one from the current definition.
 */
package com.eviware.soapui.impl.rest;

import com.eviware.soapui.config.RestServiceConfig;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.wadl.WadlDefinitionContext;
import com.eviware.soapui.impl.wsdl.WsdlProject;

public class RestService extends AbstractRestService {
    private WadlDefinitionContext definitionContext;

    public RestService(WsdlProject project, RestServiceConfig config) {
        super(project, config);
    }

    @Override
    public AbstractDefinitionContext getDefinitionContext() {
        // Lazily built from the current definition and kept until the URL changes or the service
        // is released.
        if (definitionContext == null) {
            definitionContext = new WadlDefinitionContext(getDefinition(), this);
        }
        return definitionContext;
    }

    @Override
    public void setDefinitionUrl(String url) {
        super.setDefinitionUrl(url);
        // The old context is released and dropped after the URL is stored, so the next
        // getDefinitionContext call reads the new definition.
        if (definitionContext != null) {
            definitionContext.release();
            definitionContext = null;
        }
    }

    @Override
    public String getInterfaceType() {
        return RestServiceFactory.REST_TYPE;
    }

    @Override
    public String getType() {
        return RestServiceFactory.REST_TYPE;
    }

    @Override
    public void release() {
        if (definitionContext != null) {
            definitionContext.release();
            definitionContext = null;
        }
        super.release();
    }
}
