/*
 * Builds REST services either from an existing interface config read from a project or from a new
 * interface entry added to the project config.
 */
package com.eviware.soapui.impl.rest;

import com.eviware.soapui.config.InterfaceConfig;
import com.eviware.soapui.config.RestServiceConfig;
import com.eviware.soapui.impl.InterfaceFactory;
import com.eviware.soapui.impl.wsdl.WsdlProject;

public class RestServiceFactory implements InterfaceFactory<RestService> {
    public static final String REST_TYPE = "rest";

    @Override
    public RestService build(WsdlProject project, InterfaceConfig config) {
        // changeType re-types the generic interface config as a REST service config before the
        // service wraps it.
        return new RestService(project, (RestServiceConfig) config.changeType(RestServiceConfig.type));
    }

    @Override
    public RestService createNew(WsdlProject project, String name) {
        // Adds a new interface element to the project config and re-types it, so the service is
        // backed by project data from the start.
        RestServiceConfig config = (RestServiceConfig) project.getConfig().addNewInterface()
                .changeType(RestServiceConfig.type);
        RestService service = new RestService(project, config);
        service.setName(name);
        return service;
    }
}
