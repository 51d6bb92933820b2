/*
 * Shows a project tree with a search field so the user can pick one model item, which getSelection
 * returns after the dialog closes. The tree's selection listener and a mouse listener both write
 * the shared selection field, while cancel and window closing reset it to null. Subclasses supply
 * the row chosen when nothing was preselected; calling setSelection beforehand preselects an item
 * instead. OK is disabled while an interface, REST resource or GraphQL operation group node is
 * selected.
 */
package com.eviware.soapui.ui.readydialog.support;

import com.eviware.soapui.impl.graphql.GraphQLOperationGroup;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.actions.project.SimpleDialog;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.ui.ApisNavigatorTree;
import com.eviware.soapui.ui.SearchModelItemTreeModel;
import com.welvitro.ready.util.search.ComponentMarker;
import com.welvitro.ready.util.search.SearchField;
import com.welvitro.ready.util.search.SearchStateListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public abstract class AddTestRequestDialog extends SimpleDialog {
    private final ApisNavigatorTree.ProjectModelFilter modelItemFilter;
    private final WsdlProject project;
    /**
     * Shared by the tree and by the search field built in getSearchBar.
     */
    private final ComponentMarker componentMarker = new ComponentMarker();
    /**
     * Normally holds a ModelItem, but setSelection accepts any Object; it is null after cancel.
     */
    private Object selection;
    private final ApisNavigatorTree apisNavigatorTree;

    public AddTestRequestDialog(String title, String description, String helpUrl, WsdlProject project,
            ApisNavigatorTree.ProjectModelFilter modelItemFilter) {
        super(title, description, helpUrl, true);
        this.project = project;
        this.modelItemFilter = modelItemFilter;
        apisNavigatorTree = new ApisNavigatorTree(project.getWorkspace(), modelItemFilter, componentMarker);

        // Closing the window must run handleCancel, which clears the selection, so the default
        // close is disabled and the dialog is hidden here instead.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                if (handleCancel()) {
                    setVisible(false);
                }
            }
        });
    }

    @Override
    protected Component buildContent() {
        final JPanel panel = new JPanel(new BorderLayout());
        Component searchBar = getSearchBar();
        panel.add(searchBar, BorderLayout.NORTH);

        // A selection stored by setSelection before the content is built takes precedence over the
        // subclass's initial row.
        if (selection != null) {
            selectVisibleItem(selection);
        } else {
            setInitialSelection();
        }
        // set selection when user clicks tree node
        apisNavigatorTree.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                // Records the item at the row nearest the click, including nodes for which OK
                // stays disabled; the value is null when that row has no path.
                selection = getModelItemAtRow(apisNavigatorTree.getClosestRowForLocation(evt.getX(), evt.getY()));
            }
        });
        apisNavigatorTree.setShowsRootHandles(true);
        apisNavigatorTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        apisNavigatorTree.addTreeSelectionListener(e -> {
            final TreePath treePath = e.getNewLeadSelectionPath();
            if (treePath != null) {
                final SoapUITreeNode treeNode = (SoapUITreeNode) treePath.getLastPathComponent();
                if (treeNode != null) {
                    final ModelItem modelItem = treeNode.getModelItem();
                    selection = modelItem;
                    // These nodes are still stored as the selection, but OK is blocked for them.
                    if (modelItem instanceof Interface || modelItem instanceof RestResource
                            || modelItem instanceof GraphQLOperationGroup) {
                        setOkButtonEnabled(false);
                    } else {
                        setOkButtonEnabled(true);
                    }
                }
            }
        });
        final CommonJScrollPane scrollPane = new CommonJScrollPane(apisNavigatorTree);
        scrollPane.setBorder(new EmptyBorder(0, 8, 0, 0));
        scrollPane.setViewportBorder(null);
        panel.add(scrollPane, BorderLayout.CENTER);
        return panel;
    }

    private Component getSearchBar() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(new EmptyBorder(8, 10, 8, 10));
        SearchField searchField = new SearchField(apisNavigatorTree, new SearchStateListener() {
            @Override
            public void setFilterText(String text) {
                // getRowCount is re-read on each pass and grows as rows expand, so the loop also
                // expands the children of newly shown nodes, opening the whole tree.
                for (int i = 0; i < apisNavigatorTree.getRowCount(); i++) {
                    apisNavigatorTree.expandRow(i);
                }
            }

            @Override
            public void clearFilterText() {
                // restore selection after search filter reset
                TreePath selectionPath = apisNavigatorTree.getSelectionPath();

                // restore previous expanded state
                apisNavigatorTree.restoreNodeExpansion();

                //expand path to currentSelection
                if (selectionPath != null) {
                    // The path was captured before restoreNodeExpansion changed the expansion
                    // state, so it is expanded again before being reselected.
                    apisNavigatorTree.expandPath(selectionPath);
                    apisNavigatorTree.setSelectionPath(selectionPath);
                } else {
                    // With nothing selected, this falls back to the subclass's default row.
                    setInitialSelection();
                }
            }
        }, componentMarker);
        panel.add(searchField);
        return panel;
    }

    private void setInitialSelection() {
        // The subclass value is used as a visible-row index, both for selecting the row and for
        // reading its item back.
        int row = getLevelOfAppropriateModelItem();
        apisNavigatorTree.selectRowInCurrentProject(row);
        selection = getModelItemAtRow(row);
    }

    /**
     * Get level of appropriate model item for current tree
     * 
     * @return level of appropriate model item for current tree
     */
    protected abstract int getLevelOfAppropriateModelItem();

    private ModelItem getModelItemAtRow(int row) {
        TreePath treePath = apisNavigatorTree.getPathForRow(row);
        if (treePath != null) {
            SoapUITreeNode node = (SoapUITreeNode) treePath.getLastPathComponent();
            return node.getModelItem();
        }
        return null;
    }

    @Override
    protected boolean handleOk() {
        // Accepting keeps the current selection for getSelection.
        return true;
    }

    @Override
    protected boolean handleCancel() {
        selection = null;
        return true;
    }

    /**
     * The value is stored even if it is not a ModelItem or cannot be found in the tree; only the
     * visible selection depends on those.
     */
    public void setSelection(Object selection) {
        this.selection = selection;
        selectVisibleItem(selection);
    }

    private void selectVisibleItem(Object object) {
        // Non-ModelItem values, including null, leave the tree unchanged, and items with no path
        // in the tree model are skipped as well.
        if (!(object instanceof ModelItem)) {
            return;
        }
        if (apisNavigatorTree != null) {
            SearchModelItemTreeModel treeModel = apisNavigatorTree.getModel();
            TreePath treePath = treeModel.getPath((ModelItem) object);
            if (treePath != null) {
                apisNavigatorTree.expandPath(treePath);
                apisNavigatorTree.setSelectionPath(treePath);
            }
        }
    }

    public Object getSelection() {
        return selection;
    }

    public ApisNavigatorTree.ProjectModelFilter getModelItemFilter() {
        return modelItemFilter;
    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
        // Focus goes to the tree so keyboard navigation works as soon as the dialog opens.
        apisNavigatorTree.requestFocusInWindow();
    }

}
