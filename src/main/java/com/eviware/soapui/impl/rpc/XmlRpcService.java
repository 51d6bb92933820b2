/*
 * Models an XML-RPC service as an interface whose operations are XmlRpcMethod objects backed by
 * entries in the service config. The constructor wraps the stored methods, and addNewMethod
 * appends new ones to both the config and the in-memory list. readDefinition asks the server at
 * the definition URL for its methods through the system.* introspection calls and adds each new
 * one with a default request. release frees every method before the base class.
 */
package com.eviware.soapui.impl.rpc;

import com.eviware.soapui.config.XmlRpcMethodConfig;
import com.eviware.soapui.config.XmlRpcServiceConfig;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.support.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.XmlObject;

public class XmlRpcService extends AbstractInterface<XmlRpcServiceConfig, XmlRpcMethod> {
    private static final Logger log = LogManager.getLogger(XmlRpcService.class);
    public static final String DEFAULT_REQUEST_NAME = "Request 1";

    private final List<XmlRpcMethod> methods = new ArrayList<>();

    public XmlRpcService(WsdlProject project, XmlRpcServiceConfig config) {
        super(config, project, "/XmlRpcService.png");
        // Methods saved in the config are wrapped once here. Later additions must go through
        // addNewMethod to keep the list and config in step.
        for (XmlRpcMethodConfig methodConfig : config.getMethodList()) {
            methods.add(new XmlRpcMethod(this, methodConfig));
        }
    }

    @Override
    public String getDefinition() {
        return getConfig().getDefinitionUrl();
    }

    public void setDefinition(String url) {
        String old = getDefinition();
        getConfig().setDefinitionUrl(url);
        // Listeners receive both the old and the new URL.
        notifyPropertyChanged(DEFINITION_PROPERTY, old, url);
    }

    @Override
    public int getOperationCount() {
        return methods.size();
    }

    @Override
    public XmlRpcMethod getOperationAt(int index) {
        return methods.get(index);
    }

    @Override
    public XmlRpcMethod getOperationByName(String name) {
        return ModelSupport.findModelItemByName(methods, name);
    }

    @Override
    public List<XmlRpcMethod> getOperationList() {
        // Returns a copy, so callers can't alter the service's method list.
        return new ArrayList<>(methods);
    }

    /**
     * A null description or result type leaves that field unset, while parameterTypes is iterated
     * and must not be null. Listeners are told about the method only after it is in the list.
     */
    public XmlRpcMethod addNewMethod(String name, String description, List<String> parameterTypes, String resultType) {
        XmlRpcMethodConfig methodConfig = getConfig().addNewMethod();
        methodConfig.setName(name);
        if (description != null) {
            methodConfig.setHelp(description);
        }
        if (resultType != null) {
            methodConfig.setResultParameter(resultType);
        }
        for (String type : parameterTypes) {
            methodConfig.addParameter(type);
        }
        XmlRpcMethod method = new XmlRpcMethod(this, methodConfig);
        methods.add(method);
        fireOperationAdded(method);
        return method;
    }

    public XmlRpcRequest addNewRequest(XmlRpcMethod method, String name) {
        XmlRpcRequest request = method.addNewRequest(name);
        // The new request's content is filled from method.createRequest(true) right after the
        // request is created.
        request.setRequestContent(method.createRequest(true));
        return request;
    }

    public List<XmlRpcMethod> readDefinition() throws Exception {
        XmlRpc client = new XmlRpc(getDefinition());
        List<XmlRpcMethod> added = new ArrayList<>();
        // Method names come from system.listMethods, and a null result is treated as no methods.
        for (XmlObject nameValue : values(client.Call("system.listMethods").getResult("/array/data/value"))) {
            String name = nameValue.newCursor().getTextValue().trim();
            // Introspection methods under system. and names already known are skipped, so running
            // this again only adds methods the service doesn't have yet.
            if (name.startsWith("system.") || getOperationByName(name) != null) {
                continue;
            }
            // Parameters are cleared for each method, so each signature and help call carries only
            // this method's name.
            client.ClearParams();
            client.AddParam("string", name);
            List<String> types = new ArrayList<>();
            String help = null;
            try {
                // Types from the signature result are collected in order; the first is used as the
                // result type and the rest as parameter types.
                for (XmlObject type : values(client.Call("system.methodSignature").getResult("/array/data/value/array/data/value"))) {
                    types.add(type.newCursor().getTextValue().trim());
                }
                XmlObject[] helpValue = client.Call("system.methodHelp").getResult("");
                // A null help result leaves help null; otherwise only the first value is used,
                // trimmed.
                help = helpValue == null ? null : helpValue[0].newCursor().getTextValue().trim();
            } catch (Exception e) {
                // A server without signature or help support still gets the method, with whatever
                // types were read before the failure.
                log.warn("No signature for XML-RPC method [" + name + "]: " + e.getMessage());
            }
            XmlRpcMethod method = addNewMethod(name, StringUtils.hasContent(help) ? help : null,
                    types.isEmpty() ? types : types.subList(1, types.size()), types.isEmpty() ? null : types.get(0));
            addNewRequest(method, DEFAULT_REQUEST_NAME);
            added.add(method);
        }
        return added;
    }

    /**
     * Turns a null result into an empty array so the loops above need no null check.
     */
    private static XmlObject[] values(XmlObject[] values) {
        return values == null ? new XmlObject[0] : values;
    }

    @Override
    public void release() {
        for (XmlRpcMethod method : methods) {
            method.release();
        }
        super.release();
    }
}
