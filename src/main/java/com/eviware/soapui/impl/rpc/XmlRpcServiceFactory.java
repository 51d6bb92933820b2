/*
 * Creates XmlRpcService instances for a project, either by appending a fresh interface entry to
 * the project config or by wrapping an existing one.
 */
package com.eviware.soapui.impl.rpc;

import com.eviware.soapui.config.InterfaceConfig;
import com.eviware.soapui.config.XmlRpcServiceConfig;
import com.eviware.soapui.impl.InterfaceFactory;
import com.eviware.soapui.impl.wsdl.WsdlProject;

public class XmlRpcServiceFactory implements InterfaceFactory<XmlRpcService> {
    @Override
    public XmlRpcService createNew(WsdlProject project, String name) {
        // createNew builds from a newly appended interface config and then names the service,
        // since build sets no name.
        XmlRpcService service = build(project, project.getConfig().addNewInterface());
        service.setName(name);
        return service;
    }

    @Override
    public XmlRpcService build(WsdlProject project, InterfaceConfig config) {
        // changeType retypes the generic interface config as an XmlRpcServiceConfig so the service
        // can read its XML-RPC fields.
        return new XmlRpcService(project, (XmlRpcServiceConfig) config.changeType(XmlRpcServiceConfig.type));
    }
}
