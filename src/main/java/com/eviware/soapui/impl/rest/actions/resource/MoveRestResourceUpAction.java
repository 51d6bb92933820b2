/*
 * Moves a REST resource by one position in the opposite direction to `MoveRestResourceDownAction`.
 * The shared base class does the move; this class gives the texts and the offset.
 */
package com.eviware.soapui.impl.rest.actions.resource;

import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;

@ActionConfiguration(targetType = RestResource.class)
public class MoveRestResourceUpAction extends AbstractMoveRestResourceAction {
    public static final String SOAPUI_ACTION_ID = "MoveRestResourceUpAction";
    private static final MessageSupport messages = MessageSupport.getMessages(MoveRestResourceUpAction.class);

    public MoveRestResourceUpAction() {
        super(messages.get("MoveRestResourceUpAction.Title"), messages.get("MoveRestResourceUpAction.Description"));
    }

    @Override
    protected int getOffset() {
        // A negative offset of one, the mirror of the +1 in `MoveRestResourceDownAction`.
        return -1;
    }
}
