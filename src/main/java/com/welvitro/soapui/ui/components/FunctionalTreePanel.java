/*
 * Navigator panel that shows only test suites and test cases, with localized title, placeholder
 * and button texts. Its add button creates a test case, and right-clicking a test suite offers a
 * menu to add one. It relies on the searchField, messages, project and calledModelItem members
 * inherited from NavigatorWithSearchBar.
 */
package com.welvitro.soapui.ui.components;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlTestSuite;
import com.eviware.soapui.impl.wsdl.actions.project.AddNewTestSuiteAction;
import com.eviware.soapui.impl.wsdl.actions.testsuite.AddNewTestCaseAction;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.testsuite.TestCase;
import com.eviware.soapui.model.testsuite.TestSuite;

import javax.annotation.Nullable;
import javax.swing.JPopupMenu;

public class FunctionalTreePanel extends NavigatorWithSearchBar {

    public FunctionalTreePanel(ModelItem calledModelItem) {
        super(calledModelItem);
        searchField.setPlaceholderText(messages.get("FunctionalTree.Search.placeholder"));
    }

    @Override
    protected String getTitle() {
        return messages.get("FunctionalTree.Title");
    }

    @Override
    protected String getTitleSingleElement() {
        return messages.get("FunctionalTree.Single.element.Title");
    }

    @Override
    protected String getNoElementsLabel() {
        return messages.get("FunctionalTree.No.elements.Label");
    }

    @Override
    protected String getAddButtonLabel() {
        return messages.get("FunctionalTree.Add.button.Text");
    }

    @Override
    protected boolean acceptsNode(ModelItem modelItem) {
        return modelItem instanceof TestSuite || modelItem instanceof TestCase;
    }

    @Override
    protected void onAddElement() {
        // The cast throws ClassCastException if the inherited project is not a WsdlProject.
        WsdlProject wsdlProject = (WsdlProject) project;
        if (wsdlProject.getTestSuiteCount() == 0) {
            new AddNewTestSuiteAction().perform(wsdlProject, null);
        }
        // The count is checked again because AddNewTestSuiteAction may leave it at zero, in which
        // case nothing else happens. Otherwise the new test case goes into the last suite.
        if (wsdlProject.getTestSuiteCount() > 0) {
            new AddNewTestCaseAction().perform(wsdlProject.getTestSuiteAt(wsdlProject.getTestSuiteCount() - 1), null);
        }
    }

    @Override
    @Nullable
    protected JPopupMenu getPopupMenu(ModelItem modelItem) {
        // Only WsdlTestSuite nodes get a menu. Returning null means no popup is shown.
        if (!(modelItem instanceof WsdlTestSuite)) {
            return null;
        }
        JPopupMenu menu = new JPopupMenu();
        menu.add(messages.get("FunctionalTree.Add.test.case.Menu.item")).addActionListener(e -> {
            // The analytics hook runs before the test case is created.
            trackCreateTestCasePopupMenuAnalytics();
            new AddNewTestCaseAction().perform((WsdlTestSuite) modelItem, null);
        });
        return menu;
    }

    /**
     * No-op hook that subclasses can override to record the popup-menu event.
     */
    protected void trackCreateTestCasePopupMenuAnalytics() {
    }

    @Override
    @Nullable
    protected ModelItem getModelItemToSelect() {
        // A node is preselected only when the panel was opened from a test case.
        return calledModelItem instanceof TestCase ? calledModelItem : null;
    }
}
