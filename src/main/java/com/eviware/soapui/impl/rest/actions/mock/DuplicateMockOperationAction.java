/*
 * Duplicates a mock operation by asking the operation to create its own clone, and offers itself
 * as a virt action only for REST mock services. Its name, description and toolbar icon are set at
 * construction from message resources and a bundled icon path.
 */
package com.eviware.soapui.impl.rest.actions.mock;

import com.eviware.soapui.impl.VirtActionSoapUIAction;
import com.eviware.soapui.impl.rest.mock.RestMockService;
import com.eviware.soapui.model.mock.CloneableMockOperation;
import com.eviware.soapui.model.mock.GenericMockService;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;

@ActionConfiguration(targetType = CloneableMockOperation.class)
public class DuplicateMockOperationAction extends AbstractSoapUIAction<CloneableMockOperation> implements VirtActionSoapUIAction<CloneableMockOperation> {

    public static final String SOAPUI_ACTION_ID = "DuplicateMockOperationAction";
    private static final MessageSupport messages = MessageSupport.getMessages(DuplicateMockOperationAction.class);
    /**
     * Resolved once at class initialization, and it must stay below the messages field: static
     * fields initialize in textual order, so messages would otherwise still be null here.
     */
    public static final String VIRT_ACTION_NAME = DuplicateMockOperationAction.messages.get("DuplicateMockOperationAction.Name");
    public static final String VIRT_ACTION_ICON_PATH = "/virt_action_toolbar_icon.png";

    public DuplicateMockOperationAction() {
        super(VIRT_ACTION_NAME, messages.get("DuplicateMockOperationAction.Description", "virtual service"));
        setIconPath(VIRT_ACTION_ICON_PATH);
    }

    public void perform(CloneableMockOperation mockAction , Object param) {
        mockAction.createClone();
    }

    /**
     * Any other GenericMockService type, and null, gives false.
     */
    public boolean canCreateActionFor(GenericMockService mockService) {
        return mockService instanceof RestMockService;
    }
}
