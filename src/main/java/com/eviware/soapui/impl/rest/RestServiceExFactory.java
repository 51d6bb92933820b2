/*
 * Builds RestServiceEx interfaces for a project, either by wrapping an existing interface config
 * or by adding a new one to the project config. Both paths retype the generic interface config as
 * RestServiceConfig before constructing the service.
 */
package com.eviware.soapui.impl.rest;

import com.eviware.soapui.config.InterfaceConfig;
import com.eviware.soapui.config.RestServiceConfig;
import com.eviware.soapui.impl.InterfaceFactory;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.ModelItemNamer;

public class RestServiceExFactory implements InterfaceFactory<RestServiceEx> {

    public static final String REST_EX_TYPE = "rest_ex";

    public RestServiceEx build(WsdlProject project, InterfaceConfig config) {
        return new RestServiceEx(project, (RestServiceConfig) config.changeType(RestServiceConfig.type));
    }

    public RestServiceEx createNew(WsdlProject project, String name) {
        RestServiceConfig config = (RestServiceConfig) project.getConfig().addNewInterface()
                .changeType(RestServiceConfig.type);

        RestServiceEx iface = new RestServiceEx(project, config);
        // If the requested name is already taken in the project's interface list, ModelItemNamer
        // supplies a unique one instead.
        if (!ModelItemNamer.isUnique(name, project.getInterfaceList())) {
            name = ModelItemNamer.getUniqueName(name, project);
        }
        iface.setName(name);

        return iface;
    }

}
