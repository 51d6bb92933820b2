/*
 * Base form editor model that wraps a model item, delegating settings to it and exposing it as the
 * attachment container only when it implements AttachmentContainer. Default and toolbar actions
 * return null here, and listeners are kept in a copy-on-write list so adding or removing one does
 * not disturb an iteration in progress.
 */
package com.eviware.soapui.support.editor.views.xml.form2.support;

import com.eviware.soapui.impl.wsdl.AttachmentContainer;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.support.action.swing.ActionList;
import com.eviware.soapui.support.editor.views.xml.form2.model.FormEditorModel;
import com.eviware.soapui.support.editor.views.xml.form2.model.FormEditorModelListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Action;

public abstract class ModelItemFormEditorModel<T extends ModelItem> implements FormEditorModel {
    private final T modelItem;
    private final List<FormEditorModelListener> listeners = new CopyOnWriteArrayList<>();

    protected ModelItemFormEditorModel( T modelItem ) {
        this.modelItem = modelItem;
    }

    @Override
    public T getModelItem() {
        return modelItem;
    }

    @Override
    public Settings getSettings() {
        return modelItem.getSettings();
    }

    @Override
    public Action getDefaultAction() {
        return null;
    }

    @Override
    public ActionList getToolbarActions() {
        return null;
    }

    @Override
    public AttachmentContainer getAttachmentContainer() {
        // Returns null for items that are not attachment containers.
        return modelItem instanceof AttachmentContainer ? ( AttachmentContainer )modelItem : null;
    }

    @Override
    public void addFormEditorModelListener( FormEditorModelListener listener ) {
        listeners.add( listener );
    }

    @Override
    public void removeFormEditorModelListener( FormEditorModelListener listener ) {
        listeners.remove( listener );
    }
}
