/*
 * A navigator panel for the API tree that sets the inherited search bar, the titles and the labels
 * from message keys. On add, it runs the action registered as NewServiceSoapUIAction on the
 * project. Subclasses supply the analytics for creating requests.
 */
package com.welvitro.soapui.ui.components;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.action.SoapUIAction;
import com.welvitro.ready.core.Registries;

public abstract class ApisTreePanel extends NavigatorWithSearchBar {

    public ApisTreePanel(ModelItem root) {
        super(root);

        // This runs after the superclass constructor, which provides searchField.
        searchField.setPlaceholderText(messages.get("ApisTree.Search.placeholder"));
    }

    @Override
    protected void onAddElement() {
        // If no action is registered under that id, adding does nothing. The action receives the
        // project and a null parameter.
        SoapUIAction newServiceAction = Registries.getActionRegistry().getAction("NewServiceSoapUIAction");
        if (newServiceAction != null) {
            newServiceAction.perform(project, null);
        }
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
    protected String getAddButtonLabel() {
        return messages.get("ApisTree.Add.button.Text");
    }

    @Override
    protected String getNoElementsLabel() {
        return messages.get("ApisTree.No.elements.Label");
    }

    protected abstract void trackCreateRequestAnalytics();

}
