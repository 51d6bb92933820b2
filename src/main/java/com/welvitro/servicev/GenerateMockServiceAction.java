/*
 * An action on an API interface that generates a virtual service from it, choosing the REST or
 * SOAP generator by the interface's runtime type. perform always allows adding to an existing
 * virtual service and suggests no name. generateMockService is public, so other callers can set
 * both of those values. A new generator is created on each call and given the shared
 * MachineResourceService.
 */
package com.welvitro.servicev;

import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.wsdl.WsdlInterface;
import com.eviware.soapui.impl.wsdl.actions.iface.RestMockServiceGenerator;
import com.eviware.soapui.impl.wsdl.actions.iface.SoapMockServiceGenerator;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.welvitro.ready.core.utils.MachineResourceService;

import javax.annotation.Nullable;

@ActionConfiguration(targetType = Interface.class)
public class GenerateMockServiceAction extends AbstractSoapUIAction<Interface> {
    public static final String SOAP_UI_ACTION_ID = "GenerateMockServiceAction";

    private final MachineResourceService machineResourceService;

    public GenerateMockServiceAction() {
        // The no-argument constructor supplies a new MachineResourceService, while the other
        // constructor accepts one from the caller.
        this(new MachineResourceService());
    }

    public GenerateMockServiceAction(MachineResourceService machineResourceService) {
        super("Generate Virtual Service",
                "Generates a virtual service from " +
                        "API"
        );
        this.machineResourceService = machineResourceService;

    }

    @Override
    public void perform(Interface target, Object param) {
        generateMockService(target, true, null);
    }

    /**
     * REST is tested first. An interface that is neither an AbstractRestService nor a
     * WsdlInterface ends in an UnsupportedOperationException that names its class.
     */
    public void generateMockService(final Interface iface, final boolean canAddToExisingVirt, @Nullable final String suggestedVirtName) {
        if (iface instanceof AbstractRestService) {
            new RestMockServiceGenerator(machineResourceService).generateMockService((AbstractRestService) iface, canAddToExisingVirt, suggestedVirtName);
        } else if (iface instanceof WsdlInterface) {
            new SoapMockServiceGenerator(machineResourceService).generateMockService((WsdlInterface)iface, canAddToExisingVirt, suggestedVirtName);
        } else {
            throw new UnsupportedOperationException("The interface " + iface.getClass().getSimpleName() + " is not supported for " +
                    "virtual service" + " generation");
        }
    }
}
