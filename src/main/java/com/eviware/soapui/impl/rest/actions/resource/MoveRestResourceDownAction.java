/*
 * Moves a REST resource by one position. The move itself is done by
 * `AbstractMoveRestResourceAction`; this class only supplies its texts and the direction through
 * `getOffset`.
 */
package com.eviware.soapui.impl.rest.actions.resource;

import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;

@ActionConfiguration(targetType = RestResource.class)
public class MoveRestResourceDownAction extends AbstractMoveRestResourceAction {
    public static final String SOAPUI_ACTION_ID = "MoveRestResourceDownAction";
    private static final MessageSupport messages = MessageSupport.getMessages(MoveRestResourceDownAction.class);

    public MoveRestResourceDownAction() {
        super(messages.get("MoveRestResourceDownAction.Title"), messages.get("MoveRestResourceDownAction.Description"));
    }

    @Override
    protected int getOffset() {
        // A positive offset of one, the opposite of the -1 used by `MoveRestResourceUpAction`.
        return 1;
    }
}
