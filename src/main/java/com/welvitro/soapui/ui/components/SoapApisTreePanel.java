/*
 * Gives the generic APIs tree panel its SOAP behavior. It accepts nodes that are a WSDL interface
 * or lie under one and records SOAP analytics events. It builds context menus for interface and
 * operation nodes and chooses which item to select first. Title texts are not overridden here.
 */
package com.welvitro.soapui.ui.components;

import com.eviware.soapui.impl.wsdl.WsdlInterface;
import com.eviware.soapui.impl.wsdl.WsdlOperation;
import com.eviware.soapui.impl.wsdl.actions.operation.NewRequestAction;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.support.action.SoapUIAction;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.api.ActionEvent;
import com.welvitro.analytics.impl.events.addstepwindow.soap.AddRequestWithRightClickEvent;
import com.welvitro.analytics.impl.events.addstepwindow.soap.ClickAddApiEvent;
import com.welvitro.ready.core.Registries;

import java.awt.event.ActionListener;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;
import javax.swing.JPopupMenu;

public class SoapApisTreePanel extends ApisTreePanel {

    public SoapApisTreePanel(final ModelItem modelItem) {
        super(modelItem);
    }

    @Override
    protected boolean acceptsNode(final ModelItem modelItem) {
        // True for the WSDL interface itself and for anything below it, such as its operations.
        return isPartOfSoapService(modelItem);
    }

    // Walks up the parent chain looking for a WSDL interface
    private static boolean isPartOfSoapService(ModelItem modelItem) {
        // A null item, or a chain that reaches a null parent without a WsdlInterface, returns
        // false.
        while (!(modelItem instanceof WsdlInterface)) {
            if (modelItem == null) {
                return false;
            }
            modelItem = modelItem.getParent();
        }
        return true;
    }

    @Override
    @Nullable
    protected ActionEvent getEventOnAddElement() {
        return new ClickAddApiEvent();
    }

    @Override
    protected void trackCreateRequestAnalytics() {
        Analytics.getAnalyticsManager().trackEvent(new AddRequestWithRightClickEvent());
    }

    @Override
    @Nullable
    protected JPopupMenu getPopupMenu(final ModelItem modelItem) {
        if (modelItem instanceof WsdlInterface) {
            // If the action id is not registered, the interface node gets no menu and null is
            // returned.
            SoapUIAction newServiceAction = Registries.getActionRegistry().getAction("NewServiceSoapUIAction");
            if (newServiceAction != null) {
                JPopupMenu popupMenu = new JPopupMenu();
                popupMenu.add(messages.get("SoapApisTree.Add.API.Menu.item"))
                        .addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(final java.awt.event.ActionEvent e) {
                                // The new-service action runs on the panel's project.
                                newServiceAction.perform(project, null);
                            }
                        });
                return popupMenu;
            }
        }
        if (modelItem instanceof WsdlOperation) {
            JPopupMenu popupMenu = new JPopupMenu();
            popupMenu.add(messages.get("SoapApisTree.Add.request.Menu.item"))
                    .addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(final java.awt.event.ActionEvent e) {
                            // Tracking happens before the new request is created on the clicked
                            // operation.
                            trackCreateRequestAnalytics();
                            new NewRequestAction().perform((WsdlOperation) modelItem, null);
                        }
                    });
            return popupMenu;
        }
        return null;
    }

    @Override
    @Nullable
    protected ModelItem getModelItemToSelect() {
        // A request passed to the panel is selected as is.
        if (calledModelItem instanceof Request) {
            return calledModelItem;
        }
        // Only the first WSDL interface is considered. Its first operation is selected, not a
        // request, and an empty interface gives null.
        List<Interface<? extends Operation>> interfaceList = project.getInterfaceList().stream()
                .filter(anInterface -> anInterface instanceof WsdlInterface).collect(Collectors.toList());
        if (!interfaceList.isEmpty()) {
            List<? extends Operation> operationList = interfaceList.get(0).getOperationList();
            if (!operationList.isEmpty()) {
                return operationList.get(0);
            }
        }
        return null;
    }

}
