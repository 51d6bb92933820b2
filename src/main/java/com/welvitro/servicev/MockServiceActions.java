/*
 * Groups the actions for a virtual service: open its editor, start it, stop it and remove it from
 * its project. Each one is registered for AbstractMockService through @ActionConfiguration, and
 * the holder class cannot be instantiated.
 */
package com.welvitro.servicev;

import com.eviware.soapui.impl.wsdl.mock.AbstractMockService;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.welvitro.ready.core.ApplicationEnvironment;

public final class MockServiceActions {
    private MockServiceActions() {
    }

    @ActionConfiguration(targetType = AbstractMockService.class)
    public static class OpenMockServiceAction extends AbstractSoapUIAction<AbstractMockService<?, ?>> {
        public OpenMockServiceAction() {
            super("Open", "Opens the editor of the virtual service");
        }

        @Override
        public void perform(AbstractMockService<?, ?> mockService, Object param) {
            UISupport.showDesktopPanel(mockService);
        }
    }

    @ActionConfiguration(targetType = AbstractMockService.class)
    public static class StartMockServiceAction extends AbstractSoapUIAction<AbstractMockService<?, ?>> {
        public StartMockServiceAction() {
            super("Start", "Starts the virtual service on its port and path");
        }

        @Override
        public void perform(AbstractMockService<?, ?> mockService, Object param) {
            try {
                mockService.start();
            } catch (Exception e) {
                // A failed start is shown to the user instead of propagating out of the action.
                UISupport.showErrorMessage("Failed to start [" + mockService.getName() + "]: " + e.getMessage());
            }
        }
    }

    @ActionConfiguration(targetType = AbstractMockService.class)
    public static class StopMockServiceAction extends AbstractSoapUIAction<AbstractMockService<?, ?>> {
        public StopMockServiceAction() {
            super("Stop", "Stops the running virtual service");
        }

        @Override
        public void perform(AbstractMockService<?, ?> mockService, Object param) {
            // A service without a mock runner is not running, so Stop does nothing then.
            if (mockService.getMockRunner() != null) {
                mockService.getMockRunner().stop();
            }
        }
    }

    @ActionConfiguration(targetType = AbstractMockService.class, separatorBefore = true)
    public static class RemoveMockServiceAction extends AbstractSoapUIAction<AbstractMockService<?, ?>> {
        public RemoveMockServiceAction() {
            super("Remove", "Removes the virtual service from the project");
        }

        @Override
        public void perform(AbstractMockService<?, ?> mockService, Object param) {
            if (UISupport.confirm("Remove virtual service [" + mockService.getName() + "]?", getName())) {
                // Panels showing the service are closed before it leaves the project, so no open
                // editor keeps referring to a removed service.
                ApplicationEnvironment.getDesktop().closeDependantPanels(mockService);
                mockService.getProject().removeMockService(mockService);
            }
        }
    }
}
