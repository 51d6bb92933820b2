/*
 * Adds an empty REST virtual service to a project from its menu, then opens the service's editor.
 * It prompts for a name and picks a port that is free on the machine and not used by the project's
 * other HTTP services.
 */
package com.welvitro.servicev;

import com.eviware.soapui.impl.rest.mock.RestMockService;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.actions.iface.AbstractMockServiceGenerator;
import com.eviware.soapui.model.mock.MockService;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.ModelItemNamer;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.welvitro.ready.core.exception.ReadyApiException;
import com.welvitro.ready.core.utils.MachineResourceService;

@ActionConfiguration(targetType = WsdlProject.class, actionGroup = "MockServicesModelItemActions")
public class AddNewVirtAction extends AbstractSoapUIAction<WsdlProject> {
    public static final String SOAPUI_ACTION_ID = "AddNewVirtAction";

    private final MachineResourceService machineResourceService = new MachineResourceService();

    public AddNewVirtAction() {
        super("New Virtual Service", "Adds an empty REST virtual service to the project");
    }

    @Override
    public void perform(WsdlProject project, Object param) {
        // The suggested name gets a number suffix only when it clashes with an existing child of
        // the project; cancelling or an empty name adds nothing.
        String name = UISupport.prompt("Name of the new virtual service", getName(),
                ModelItemNamer.createName("REST Virtual Service", project.getChildren(),
                        ModelItemNamer.NumberSuffixStrategy.SUFFIX_WHEN_CONFLICT_FOUND));
        if (StringUtils.isNullOrEmpty(name)) {
            return;
        }
        RestMockService mockService = addVirt(project, name);
        UISupport.showDesktopPanel(mockService);
    }

    RestMockService addVirt(WsdlProject project, String name) {
        // A port free on the machine can still belong to a stopped service of this project, so
        // each candidate is also checked against those; if port P is taken, the search resumes
        // from P + 1.
        int port = AbstractMockServiceGenerator.INITIAL_VIRT_PORT;
        try {
            port = machineResourceService.findFreePortStartingFrom(port);
            while (isTaken(project, port)) {
                port = machineResourceService.findFreePortStartingFrom(port + 1);
            }
        } catch (ReadyApiException e) {
            // On failure port keeps its last value, either the initial port or the last candidate
            // found, and the service is still created with it.
            UISupport.showErrorMessage("Impossible to find any available port. Falling back to default port: " + port);
        }
        RestMockService mockService = project.addNewRestMockService(name);
        mockService.setPort(port);
        return mockService;
    }

    private static boolean isTaken(WsdlProject project, int port) {
        for (MockService mockService : project.getAllHttpMockServices().values()) {
            if (mockService.getPort() == port) {
                return true;
            }
        }
        return false;
    }
}
