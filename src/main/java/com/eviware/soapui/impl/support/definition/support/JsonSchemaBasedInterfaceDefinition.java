package com.eviware.soapui.impl.support.definition.support;

import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.support.definition.InterfaceDefinitionPart;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the JSON/YAML definitions (Swagger, OpenAPI) of a REST service; its parts are those kept in the service.
 */
public abstract class JsonSchemaBasedInterfaceDefinition<T extends AbstractRestService> {
    private final T iface;

    protected JsonSchemaBasedInterfaceDefinition(T iface) {
        this.iface = iface;
    }

    public T getInterface() {
        return iface;
    }

    /**
     * The parts kept in the service (none before it was cached).
     */
    public List<InterfaceDefinitionPart> getDefinitionParts() throws Exception {
        if (iface == null) {
            return new ArrayList<>();
        }
        return new SwaggerDefinitionCache<>(iface).getDefinitionParts();
    }
}
