/*
 * Registers the service-virtualization context actions, a desktop panel builder for mock services,
 * and then the local virt runner provider. GenerateMockServiceAction is registered with a filter,
 * so it applies only to REST services and WSDL interfaces. The other actions are registered
 * without a filter.
 */
package com.welvitro.servicev;

import com.eviware.soapui.impl.EmptyPanelBuilder;
import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.rest.actions.mock.AddEmptyRestMockResourceFromContextMenuAction;
import com.eviware.soapui.impl.rest.actions.mock.DuplicateMockOperationAction;
import com.eviware.soapui.impl.wsdl.WsdlInterface;
import com.eviware.soapui.impl.wsdl.mock.AbstractMockService;
import com.eviware.soapui.model.util.PanelBuilderRegistry;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.soapui.ui.desktop.DesktopPanel;

public class ServiceVActions {
    public static void register(SoapUIActionRegistry registry) {
        registry.register(new AddNewVirtAction());
        registry.register(new GenerateMockServiceAction(),
                item -> item instanceof AbstractRestService || item instanceof WsdlInterface);
        registry.register(new AddRequestToMockServiceAction());
        registry.register(new AddTestRequestToMockServiceAction());
        registry.register(new MockServiceActions.OpenMockServiceAction());
        registry.register(new MockServiceActions.StartMockServiceAction());
        registry.register(new MockServiceActions.StopMockServiceAction());
        registry.register(new AddEmptyRestMockResourceFromContextMenuAction());
        registry.register(new MockServiceActions.RemoveMockServiceAction());
        registry.register(new DuplicateMockOperationAction());
        // hasDesktopPanel returns true so that opening a mock service shows a new
        // MockServiceDesktopPanel built for that service.
        PanelBuilderRegistry.register(AbstractMockService.class, new EmptyPanelBuilder<AbstractMockService<?, ?>>() {
            @Override
            public boolean hasDesktopPanel() {
                return true;
            }

            @Override
            public DesktopPanel buildDesktopPanel(AbstractMockService<?, ?> mockService) {
                return new MockServiceDesktopPanel(mockService);
            }
        });
        LocalVirtRunnerProvider.register();
    }
}
