/*
 * Lists every resource returned by the service's `getAllResources`, with New and Delete buttons
 * and double-click selection. The list model is rebuilt from the service whenever the interface
 * listener reports an added, removed or moved operation, and again after a delete. The constructor
 * registers the listener with the service; `release` unregisters it and must be called when the
 * panel is discarded.
 */
package com.eviware.soapui.impl.rest.panels.resource;

import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.rest.actions.service.NewRestResourceAction;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.support.InterfaceListenerAdapter;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class RestResourceListPanel extends JPanel {
    private static final MessageSupport messages = MessageSupport.getMessages(RestResourceListPanel.class);

    private final RestServiceEx service;
    /**
     * Holds the resource objects themselves; the renderer turns each one into text.
     */
    private final DefaultListModel<RestResource> model = new DefaultListModel<>();
    private final InterfaceListenerAdapter listener = new InterfaceListenerAdapter() {
        @Override
        public void operationAdded(Operation operation) {
            reload();
        }

        @Override
        public void operationRemoved(Operation operation) {
            reload();
        }

        @Override
        public void operationMoved(Operation operation, int fromIndex, int offset) {
            reload();
        }
    };

    public RestResourceListPanel(RestServiceEx service) {
        super(new BorderLayout());
        this.service = service;
        JList<RestResource> list = new JList<>(model);
        // Shows the name and full path separated by two spaces, for example "pets  /pets", using a
        // new default renderer for each cell.
        list.setCellRenderer((l, resource, index, selected, focus) -> new javax.swing.DefaultListCellRenderer()
                .getListCellRendererComponent(l, resource.getName() + "  " + resource.getFullPath(), index, selected, focus));
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click with a selected item reaches `UISupport.select`.
                if (e.getClickCount() == 2 && list.getSelectedValue() != null) {
                    UISupport.select(list.getSelectedValue());
                }
            }
        });

        JButton add = new JButton(messages.get("RestResourceListPanel.New"));
        // Reuses `NewRestResourceAction`, so the same prompt and naming rules apply; null is
        // passed as its param.
        add.addActionListener(e -> new NewRestResourceAction().perform(service, null));
        JButton delete = new JButton(messages.get("RestResourceListPanel.Delete"));
        delete.addActionListener(e -> {
            RestResource resource = list.getSelectedValue();
            // The resource name is inserted into the confirmation question. Nothing happens when
            // no item is selected or the user declines.
            if (resource != null && UISupport.confirm(String.format(messages.get("RestResourceListPanel.Delete.Question"),
                    resource.getName()), messages.get("RestResourceListPanel.Delete"))) {
                // A nested resource is removed through its parent; a top-level resource is removed
                // through the service.
                if (resource.getParentResource() != null) {
                    resource.getParentResource().deleteChildResource(resource);
                } else {
                    service.deleteResource(resource);
                }
                // Rebuilds the list directly after a delete, independent of any listener event.
                reload();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(add);
        buttons.add(delete);
        add(buttons, BorderLayout.NORTH);
        add(new JScrollPane(list), BorderLayout.CENTER);
        // Fills the list before the listener is registered.
        reload();
        service.addInterfaceListener(listener);
    }

    private void reload() {
        model.clear();
        for (RestResource resource : service.getAllResources()) {
            model.addElement(resource);
        }
    }

    public void release() {
        // Until this runs, the service keeps a reference to this panel's listener and keeps
        // rebuilding its model.
        service.removeInterfaceListener(listener);
    }
}
