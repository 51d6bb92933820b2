/*
 * Gives the generic APIs tree panel its REST behavior. It accepts nodes that are a REST service or
 * lie under one, uses REST title and label texts and records REST analytics events. It builds
 * context menus for service and method nodes and chooses which item to select first. The panel's
 * project, calledModelItem and messages come from the base class.
 */
package com.welvitro.soapui.ui.components;

import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.rest.actions.method.NewRestRequestAction;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.support.action.SoapUIAction;
import com.welvitro.analytics.Analytics;
import com.welvitro.analytics.api.ActionEvent;
import com.welvitro.analytics.impl.events.addstepwindow.rest.AddRequestWithRightClickEvent;
import com.welvitro.analytics.impl.events.addstepwindow.rest.ClickAddApiEvent;
import com.welvitro.ready.core.Registries;

import java.awt.event.ActionListener;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;
import javax.swing.JPopupMenu;

public class RestApisTreePanel extends ApisTreePanel {

    public RestApisTreePanel(final ModelItem modelItem) {
        super(modelItem);
    }

    @Override
    protected String getTitle() {
        return messages.get("ApisTree.Title");
    }

    @Override
    protected String getTitleSingleElement() {
        return messages.get("ApisTree.Single.element.Title");
    }

    @Override
    protected boolean acceptsNode(ModelItem modelItem) {
        // True for the service node itself and for any item below it, such as resources and
        // methods.
        return isPartOfRestService(modelItem);
    }

    @Override
    protected String getNoElementsLabel() {
        return messages.get("ApisTree.No.elements.Label");
    }

    @Override
    protected void trackCreateRequestAnalytics() {
        Analytics.getAnalyticsManager().trackEvent(new AddRequestWithRightClickEvent());
    }

    // Walks up the parent chain looking for a REST service
    private static boolean isPartOfRestService(ModelItem modelItem) {
        // A null item fails the instanceof test and then returns false at once. Walking up to the
        // top without meeting a REST service ends at a null parent, which also returns false.
        while (!(modelItem instanceof AbstractRestService)) {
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
    @Nullable
    protected JPopupMenu getPopupMenu(ModelItem modelItem) {
        if (modelItem instanceof AbstractRestService) {
            // The action is looked up by id; if it is not registered, the service node gets no
            // menu and the method returns null.
            SoapUIAction newServiceAction = Registries.getActionRegistry().getAction("NewServiceSoapUIAction");
            if (newServiceAction != null) {
                JPopupMenu menu = new JPopupMenu();
                menu.add(messages.get("RestApisTree.Add.API.Menu.item"))
                        .addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(final java.awt.event.ActionEvent e) {
                                // Runs against the panel's project, not the clicked service.
                                newServiceAction.perform(project, null);
                            }
                        });
                return menu;
            }
        }
        if (modelItem instanceof RestMethod) {
            JPopupMenu menu = new JPopupMenu();
            menu.add(messages.get("RestApisTree.Add.request.Menu.item"))
                    .addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(final java.awt.event.ActionEvent e) {
                            // The analytics event is recorded before the request is created.
                            trackCreateRequestAnalytics();
                            new NewRestRequestAction().perform((RestMethod) modelItem, null);
                        }
                    });
            return menu;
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
        // Only the first REST service in project order is searched. Every operation in it is cast
        // to RestResource, and the first method of the first resource that has any methods is
        // returned. If no resource has methods, the result is null.
        List<Interface<? extends Operation>> interfaceList = project.getInterfaceList().stream()
                .filter(anInterface -> anInterface instanceof AbstractRestService).collect(Collectors.toList());
        if (!interfaceList.isEmpty()) {
            List<? extends Operation> operationList = interfaceList.get(0).getOperationList();
            for (final Operation operation : operationList) {
                List<RestMethod> restMethodList = ((RestResource) operation).getRestMethodList();
                if (!restMethodList.isEmpty()) {
                    return restMethodList.get(0);
                }
            }
        }
        return null;
    }

}
