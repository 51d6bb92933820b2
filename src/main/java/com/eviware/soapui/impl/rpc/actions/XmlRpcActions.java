/*
 * Registers the XML-RPC actions and tells the panel registry which desktop panel to open for each
 * XML-RPC model type. Services, methods and test steps use a generic builder made from a panel
 * constructor, while requests use their own XmlRpcRequestPanelBuilder.
 */
package com.eviware.soapui.impl.rpc.actions;

import com.eviware.soapui.impl.EmptyPanelBuilder;
import com.eviware.soapui.impl.rpc.XmlRpcMethod;
import com.eviware.soapui.impl.rpc.XmlRpcRequest;
import com.eviware.soapui.impl.rpc.XmlRpcService;
import com.eviware.soapui.impl.rpc.XmlRpcTestStepRequest;
import com.eviware.soapui.impl.rpc.panels.XmlRpcMethodNodeDesktopPanel;
import com.eviware.soapui.impl.rpc.panels.XmlRpcRequestPanelBuilder;
import com.eviware.soapui.impl.rpc.panels.XmlRpcRootNodeDesktopPanel;
import com.eviware.soapui.impl.rpc.panels.XmlRpcTestStepDesktopPanel;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.PanelBuilder;
import com.eviware.soapui.model.util.PanelBuilderRegistry;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.soapui.ui.desktop.DesktopPanel;

import java.util.function.Function;

public class XmlRpcActions {
    public static void register(SoapUIActionRegistry registry) {
        registry.register(new NewXmlRpcServiceAction());
        registry.register(new XmlRpcRequestNodeAddToTestCaseAction());
        PanelBuilderRegistry.register(XmlRpcService.class, builder(XmlRpcRootNodeDesktopPanel::new));
        PanelBuilderRegistry.register(XmlRpcMethod.class, builder(XmlRpcMethodNodeDesktopPanel::new));
        PanelBuilderRegistry.register(XmlRpcRequest.class, new XmlRpcRequestPanelBuilder());
        PanelBuilderRegistry.register(XmlRpcTestStepRequest.class, builder(XmlRpcTestStepDesktopPanel::new));
    }

    /**
     * Adapts a panel constructor into a PanelBuilder that reports having a desktop panel and calls
     * the constructor on every build. For example, XmlRpcMethodNodeDesktopPanel::new receives the
     * method being opened.
     */
    private static <T extends ModelItem> PanelBuilder<T> builder(Function<T, DesktopPanel> panel) {
        return new EmptyPanelBuilder<T>() {
            @Override
            public boolean hasDesktopPanel() {
                return true;
            }

            @Override
            public DesktopPanel buildDesktopPanel(T modelItem) {
                return panel.apply(modelItem);
            }
        };
    }
}
