/*
 * Base class for SoapUI actions that also appear as toolbar buttons and act on the selected model
 * item. It listens for model item selection messages on the event bus. It enables itself and its
 * Swing toolbar action only when the selection is of the target type, and it performs on that item
 * when the button is pressed. bindTo pins the action to one item and stops it following the
 * selection, and release unregisters it from the bus.
 */
package com.welvitro.ready.ui.actions.toolbar;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.core.event.ModelItemSelectionMessage;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import net.engio.mbassy.listener.Handler;

public abstract class AbstractToolBarAction<T extends ModelItem> extends AbstractSoapUIAction<T> {
    protected ModelItem selectedModelItem;
    private final Class<T> targetType;
    private boolean followsSelection = true;
    private final Action toolbarAction;

    public AbstractToolBarAction(String name, String description, Class<T> targetType) {
        super(name, description);
        this.targetType = targetType;
        this.toolbarAction = new AbstractAction(name) {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Nothing happens unless the current item is of the target type, and toolbar
                // clicks always pass a null parameter to perform.
                if (AbstractToolBarAction.this.targetType.isInstance(selectedModelItem)) {
                    perform(AbstractToolBarAction.this.targetType.cast(selectedModelItem), null);
                }
            }
        };
        toolbarAction.putValue(Action.SHORT_DESCRIPTION, description);
        EventBus.getEventBus().register(this);
        // Starts disabled until a selection message or bindTo supplies an item; the setEnabled
        // override keeps the toolbar action's enabled state in step.
        setEnabled(false);
    }

    public void bindTo(ModelItem modelItem) {
        followsSelection = false;
        setSelectedModelItem(modelItem);
    }

    public Action getToolbarAction() {
        return toolbarAction;
    }

    protected void setLabel(String label) {
        toolbarAction.putValue(Action.NAME, label);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        toolbarAction.setEnabled(enabled);
    }

    public boolean shouldBeEnabledFor(ModelItem selectedModelItem) {
        return targetType.isInstance(selectedModelItem);
    }

    protected void setSelectedModelItem(ModelItem modelItem) {
        selectedModelItem = modelItem;
        setEnabled(shouldBeEnabledFor(modelItem));
    }

    @Handler
    public void onModelItemSelected(ModelItemSelectionMessage message) {
        if (followsSelection) {
            setSelectedModelItem(message.getItemSelected());
        }
    }

    public void release() {
        EventBus.getEventBus().unregister(this);
    }
}
