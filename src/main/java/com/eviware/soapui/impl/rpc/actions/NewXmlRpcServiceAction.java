/*
 * Adds an XML-RPC service to a project from a URL, given as a String parameter or asked for in a
 * prompt. The service is named after the URL's host and gets the URL as both definition and
 * endpoint, then reads its methods from the server. If any step fails, the partly built service is
 * removed and an error naming the URL is shown.
 */
package com.eviware.soapui.impl.rpc.actions;

import com.eviware.soapui.impl.rpc.XmlRpcService;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

import java.net.URI;

@ActionConfiguration(targetType = WsdlProject.class)
public class NewXmlRpcServiceAction extends AbstractSoapUIAction<WsdlProject> {
    public static final String SOAPUI_ACTION_ID = "NewXmlRpcServiceAction";
    private static final MessageSupport messages = MessageSupport.getMessages(NewXmlRpcServiceAction.class);

    public NewXmlRpcServiceAction() {
        super(messages.get("NewXmlRpcServiceAction.Title"), messages.get("NewXmlRpcServiceAction.Description"));
    }

    @Override
    public void perform(WsdlProject project, Object param) {
        String url = param instanceof String ? (String) param
                : UISupport.prompt(messages.get("NewXmlRpcServiceAction.Prompt"), getName(), "http://");
        // A cancelled or empty prompt does nothing.
        if (StringUtils.isNullOrEmpty(url)) {
            return;
        }
        url = url.trim();
        XmlRpcService service = null;
        try {
            // URI.create throws on a malformed URL before any service exists. A URL without a
            // host, such as a relative one, names the service with the whole URL.
            String host = URI.create(url).getHost();
            service = (XmlRpcService) project.addNewInterface(host == null ? url : host, "xmlrpc");
            service.setDefinition(url);
            service.addEndpoint(url);
            service.readDefinition();
            UISupport.select(service);
        } catch (Exception e) {
            // service is non-null only once the interface was added, so removal happens only then.
            if (service != null) {
                project.removeInterface(service);
            }
            UISupport.showErrorMessage(messages.get("NewXmlRpcServiceAction.Error", url, e.getMessage()));
        }
    }
}
