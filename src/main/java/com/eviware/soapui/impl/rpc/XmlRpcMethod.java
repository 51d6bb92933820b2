/*
 * Model item for one XML-RPC method, holding its XmlRpcRequest children next to the call list in
 * its XmlRpcMethodConfig. Both lists are addressed by the same index when requests are added,
 * removed, moved or rebound, so they must stay in the same order. The parameter type names and the
 * result type are copied from the config once, at construction. createRequest turns the parameter
 * types into an empty methodCall template, and an auth profile holder is kept on the method's
 * environment-spec config.
 */
package com.eviware.soapui.impl.rpc;

import com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecConfig;
import com.eviware.soapui.config.ModelItemConfig;
import com.eviware.soapui.config.XmlRpcMethodConfig;
import com.eviware.soapui.config.XmlRpcRequestConfig;
import com.eviware.soapui.environmentspec.AuthProfileHolderContainer;
import com.eviware.soapui.environmentspec.DefaultAuthProfileHolder;
import com.eviware.soapui.environmentspec.DefaultAuthProfileHolderConfigAdapter;
import com.eviware.soapui.impl.AuthRepository.AuthProfileHolder;
import com.eviware.soapui.impl.support.AbstractHttpOperation;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Attachment;
import com.eviware.soapui.model.iface.MessagePart;
import com.eviware.soapui.model.iface.Request;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class XmlRpcMethod extends AbstractWsdlModelItem<XmlRpcMethodConfig> implements AbstractHttpOperation,
        AuthProfileHolderContainer {
    private List<XmlRpcRequest> requests = new ArrayList<>();
    private List<String> parameters = new ArrayList<>();
    private String resultParameter;
    /**
     * Field initializers run after the superclass constructor and before the constructor body,
     * which is when getConfig is first called here.
     */
    private AuthProfileHolder authProfileHolder = new DefaultAuthProfileHolder(this, new XmlRpcMethodConfigAdapter(getConfig()));

    public XmlRpcMethod(XmlRpcService service, XmlRpcMethodConfig config) {
        super(config, service, "/XmlRpcMethod.png");
        resultParameter = config.getResultParameter();
        // Copied into a separate list, so later changes to the config's parameter list are not
        // seen here.
        parameters.addAll(config.getParameterList());

        List<XmlRpcRequestConfig> requestConfigs = getConfig().getCallList();
        for (XmlRpcRequestConfig requestConfig : requestConfigs) {
            // One request is built per stored call entry, in config order, which sets up the index
            // match between requests and the call list.
            requests.add(new XmlRpcRequest(this, requestConfig));
        }

    }

    public boolean isUnidirectional() {
        return false;
    }

    public boolean isBidirectional() {
        return false;
    }

    public XmlRpcRequest getRequestAt(int index) {
        return requests.get(index);
    }

    public XmlRpcRequest getRequestByName(String name) {
        return getWsdlModelItemByName(requests, name);
    }

    public List<Request> getRequestList() {
        return new ArrayList<Request>(requests);
    }

    public int getRequestCount() {
        return requests.size();
    }

    public Attachment.AttachmentEncoding getAttachmentEncoding(String contentType, boolean isRequest) {
        return null;
    }

    public AbstractInterface<?, XmlRpcMethod> getInterface() {
        return (AbstractInterface<?, XmlRpcMethod>) getParent();
    }

    @Override
    public MessagePart[] getDefaultRequestParts() {
        return new MessagePart[0];
    }

    @Override
    public MessagePart[] getDefaultResponseParts() {
        return new MessagePart[0];
    }

    @Override
    public String createRequest(boolean b) {
        // The flag is ignored. For parameters [int, string] the output has the method name and
        // then two params, <param><value><int></int></value></param> and
        // <param><value><string></string></value></param>, each on its own line.
        List<String> paramList = getParametersList();
        StringBuffer parameters = new StringBuffer();
        for (String param : paramList) {
            parameters.append("\n<param><value>");
            parameters.append("<");
            parameters.append(param);
            parameters.append("></");
            parameters.append(param);
            parameters.append(">");
            parameters.append("</value></param>");
        }
        return "<methodCall>\n<methodName>" + getName() + "</methodName>" + "\n<params>" + parameters.toString() + "\n</params>\n</methodCall>";
    }

    @Override
    public String createResponse(boolean b) {
        return null;
    }

    public XmlRpcRequest addNewRequest(String name) {
        // The config entry is appended first, so the new request sits at the same index in both
        // lists before listeners are told.
        XmlRpcRequestConfig request = getConfig().addNewCall();
        XmlRpcRequest requestImpl = new XmlRpcRequest(this, request);
        requestImpl.setName(name);
        requests.add(requestImpl);
        getInterface().fireRequestAdded(requestImpl);
        return requestImpl;
    }

    public void removeRequest(XmlRpcRequest request) {
        // The request must belong to this method, because indexOf gives -1 otherwise and
        // remove(-1) throws. The index is read before removal so the matching config entry can be
        // dropped.
        int ix = requests.indexOf(request);
        requests.remove(ix);

        String deletedRequestConfig = request.getConfig().xmlText();
        boolean removeConfig = true;

        try {
            getInterface().fireRequestRemoved(request);
        } finally {
            request.release();
            List<XmlRpcRequestConfig> callList = getConfig().getCallList();
            removeConfig = removeModelItemFromConfig(callList, deletedRequestConfig, ix, requests.size());

            if (removeConfig) {
                getConfig().removeCall(ix);
            }
        }

    }

    public List<? extends ModelItem> getChildren() {
        return getRequestList();
    }

    @Override
    public String getDescription() {
        return getConfig().getHelp();
    }

    public String getOperationName() {
        return getName();
    }

    public String getType() {
        return "Request-Response";
    }

    public int getParametersCount() {
        return parameters.size();
    }

    public List<String> getParametersList() {
        return new ArrayList(parameters);
    }

    public String getParametersByIndex(int index) {
        return parameters.get(index);
    }

    public String getResultType() {
        return resultParameter;
    }

    public void resetConfigOnMove(ModelItemConfig config) {
        // setCallArray replaces the stored call elements, so each request is rebound to the
        // element now at its own index.
        XmlRpcMethodConfig methodConfig = (XmlRpcMethodConfig) config;
        setConfig(methodConfig);
        for (int i = 0; i < requests.size(); i++) {
            XmlRpcRequest request = requests.get(i);
            request.updateConfig(methodConfig.getCallArray(i));
        }
    }

    @Override
    public void initWsdlModelItemOrder(List<? extends AbstractWsdlModelItem> requestList) {
        XmlRpcRequestConfig[] xmlRpcRequestConfigs = new XmlRpcRequestConfig[requests.size()];
        XmlRpcMethodConfig configMethod = getConfig();
        List<XmlRpcRequestConfig> configRequestList = configMethod.getCallList();
        boolean update = false;

        // The config of each request in the given order is looked up in the current call list, and
        // a copy is placed at the request's new slot. With configs [A, B] and requestList [B, A],
        // c=0 finds B at index 1, so slot 0 gets a copy of B and update becomes true.
        for (int c = 0; c < requestList.size(); c++) {
            int i = configRequestList.indexOf(requestList.get(c).getConfig());
            if (i != -1) {
                xmlRpcRequestConfigs[c] = (XmlRpcRequestConfig) configMethod.getCallArray(i).copy();
                if (i != c && !update) {
                    update = true;
                }
            }
        }

        // Nothing changes when every config is already at its own index.
        if (update) {
            requests = (List) requestList;
            configMethod.setCallArray(xmlRpcRequestConfigs);
            resetConfigOnMove(configMethod);
        }
    }

    @Override
    public void moveRequest(int ix, int offset) {
        XmlRpcRequest request = requests.get(ix);
        // The get above still runs, so an index out of range throws even when the offset is zero.
        if (offset == 0) {
            return;
        }

        requests.remove(ix);
        requests.add(ix + offset, request);

        XmlRpcRequestConfig[] xmlRpcRequestConfigs = new XmlRpcRequestConfig[requests.size()];
        XmlRpcMethodConfig configMethod = getConfig();

        // Builds a new call array matching the moved request list. Moving ix=1 by offset=2 in [A,
        // B, C, D] gives [A, C, D, B]: c=1 takes call 2, c=2 takes call 3 and c=3 takes call 1.
        // Moving ix=2 by offset=-2 gives [C, A, B, D]: c=0 takes call 2 and c=1..2 take calls
        // 0..1.
        for (int c = 0; c < requests.size(); c++) {
            if (offset > 0) {
                if (c < ix) {
                    xmlRpcRequestConfigs[c] = (XmlRpcRequestConfig) configMethod.getCallArray(c).copy();
                } else if (c < ix + offset) {
                    xmlRpcRequestConfigs[c] = (XmlRpcRequestConfig) configMethod.getCallArray(c + 1).copy();
                } else if (c == ix + offset) {
                    xmlRpcRequestConfigs[c] = (XmlRpcRequestConfig) configMethod.getCallArray(ix).copy();
                } else {
                    xmlRpcRequestConfigs[c] = (XmlRpcRequestConfig) configMethod.getCallArray(c).copy();
                }
            } else {
                if (c < ix + offset) {
                    xmlRpcRequestConfigs[c] = (XmlRpcRequestConfig) configMethod.getCallArray(c).copy();
                } else if (c == ix + offset) {
                    xmlRpcRequestConfigs[c] = (XmlRpcRequestConfig) configMethod.getCallArray(ix).copy();
                } else if (c <= ix) {
                    xmlRpcRequestConfigs[c] = (XmlRpcRequestConfig) configMethod.getCallArray(c - 1).copy();
                } else {
                    xmlRpcRequestConfigs[c] = (XmlRpcRequestConfig) configMethod.getCallArray(c).copy();
                }
            }
        }

        configMethod.setCallArray(xmlRpcRequestConfigs);
        resetConfigOnMove(configMethod);
        // Listeners get the original index and offset, after the model and the config are both
        // reordered.
        getInterface().fireRequestMoved(request, ix, offset);
    }

    @Override
    public AuthProfileHolder getAuthProfileHolder() {
        return authProfileHolder;
    }

    /**
     * Connects the auth profile holder to the environment-spec element of the method config, and
     * can create that element when it is missing.
     */
    private class XmlRpcMethodConfigAdapter extends DefaultAuthProfileHolderConfigAdapter<XmlRpcMethodConfig> {

        public XmlRpcMethodConfigAdapter(XmlRpcMethodConfig config) {
            super(config);
        }

        @Nullable
        @Override
        protected AuthProfileHolderEnvironmentSpecConfig getEnvironmentSpec() {
            return getConfig().getEnvironmentSpec();
        }

        @Nonnull
        @Override
        protected AuthProfileHolderEnvironmentSpecConfig addNewEnvironmentSpec() {
            return getConfig().addNewEnvironmentSpec();
        }

        @Override
        protected void setConfig(XmlRpcMethodConfig config) {
            super.setConfig(config);
        }
    }
}
