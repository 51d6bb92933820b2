/*
 * A REST service whose API definition may be WADL, Swagger 2 or OpenAPI 3, chosen by a type string
 * kept in the config's WADL version field. The matching definition context is built lazily from
 * that type and the definition URL, rebuilt when the type changes, and released and cleared on
 * release. Cache checks and definition updates go through the context once it exists.
 */
package com.eviware.soapui.impl.rest;

import com.eviware.soapui.config.RestServiceConfig;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.swagger.OpenAPIv3DefinitionContext;
import com.eviware.soapui.impl.swagger.SwaggerDefinitionContext;
import com.eviware.soapui.impl.wadl.WadlDefinitionContext;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.resolver.ResolveContext;

import java.util.Objects;

public class RestServiceEx extends AbstractRestService {

    private static final MessageSupport messages = MessageSupport.getMessages(RestServiceEx.class);

    private String definitionType;
    private AbstractDefinitionContext definitionContext;

    public RestServiceEx(WsdlProject project, RestServiceConfig serviceConfig) {
        super(project, serviceConfig);
        // The type is read back from the field that setDefinitionType writes, so it persists with
        // the config.
        definitionType = getConfig().getWadlVersion();
    }

    public AbstractDefinitionContext getDefinitionContext() {
        // Built on first use; after release it is null again, so the next call builds a fresh one.
        if (definitionContext == null) {
            String url = getDefinition();
            definitionContext = createDefinitionContext(definitionType, url, this);
        }

        return definitionContext;
    }

    /**
     * Type strings are compared exactly; null, empty or any other value yields a WADL context.
     */
    private AbstractDefinitionContext createDefinitionContext(String type, String url, RestServiceEx iface) {
        if (StringUtils.hasContent(type)) {
            if (type.equals("https://swagger.io/swagger2/specification")) {
                return new SwaggerDefinitionContext(url, iface);
            }
            if (type.equals("https://swagger.io/openapiv3/specification")) {
                return new OpenAPIv3DefinitionContext(url, iface);
            }
        }
        return new WadlDefinitionContext(url);
    }

    public void setDefinitionContext(AbstractDefinitionContext definitionContext) {
        this.definitionContext = definitionContext;
        // Binds the given context back to this service; a null argument throws here.
        this.definitionContext.setInterface(this);
    }

    public void setDefinitionType(String definitionType) {
        String oldDefinitionType = this.definitionType;
        this.definitionType = definitionType;
        getConfig().setWadlVersion(this.definitionType);
        // Only an already built context is replaced; if none exists yet, the next
        // getDefinitionContext uses the new type.
        if (definitionContext != null && !Objects.equals(oldDefinitionType, definitionType)) {
            definitionContext = createDefinitionContext(definitionType, getDefinition(), this);
        }
    }

    public String getDefinitionType() {
        return definitionType;
    }

    protected boolean isCached() {
        // Cached if the context says so, otherwise the superclass decides.
        if (definitionContext != null && definitionContext.isCached()) {
            return true;
        }
        return super.isCached();
    }

    public String getInterfaceType() {
        return "rest_ex";
    }

    public String getDefinition() {
        return getConfig().getDefinitionUrl();
    }

    public void setDefinition(String url, boolean updateCache) throws Exception {
        // With no context built yet, this does nothing, not even storing the URL.
        if (definitionContext != null) {
            definitionContext.setDefinition(url, updateCache);
        }
    }

    public String getType() {
        return "rest_ex";
    }

    public void setDefinitionUrl(String url) {
        // The old value is read before the write so listeners receive both values.
        String old = getDefinition();
        getConfig().setDefinitionUrl(url);
        notifyPropertyChanged("definitionUrl", old, url);
    }

    @Override
    public void resolve(ResolveContext<?> context) {
        super.resolve(context);
        // Only Swagger 2 (case ignored) gets the extra missing-file prompt, filtered to json
        // files.
        if ("https://swagger.io/swagger2/specification".equalsIgnoreCase(definitionType)) {
            String description = messages.get("RestServiceEx.Resolve.Missing.Swagger.File.Description");
            String selectFileTitle = messages.get("RestServiceEx.Resolve.Select.Swagger.File.Title");
            String filter = messages.get("RestServiceEx.Resolve.Select.Swagger.File.Filter");
            resolve(context, description, selectFileTitle, filter, "json");
        }
    }

    public void release() {
        if (definitionContext != null) {
            // The context is released and cleared before the superclass release.
            definitionContext.release();
            definitionContext = null;
        }

        super.release();
    }
}
