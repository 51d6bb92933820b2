/*
 * Wires a Swing table that lists a REST service's operations so that double-clicking a row hands
 * the matching operation to UISupport.select. The constructor only stores the service and table,
 * and init must be called once to apply single-row selection, read-only cells and the click
 * listener.
 */
package com.eviware.soapui.impl.rest.panels.resource;

import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.support.UISupport;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ListSelectionModel;

import org.jdesktop.swingx.JXTable;

public class RestResourceTable {
    private final RestServiceEx service;
    private final JXTable table;

    public RestResourceTable(RestServiceEx service, JXTable table) {
        this.service = service;
        this.table = table;
    }

    public void init() {
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setEditable(false);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int row = table.getSelectedRow();
                if (e.getClickCount() == 2 && row >= 0) {
                    // The view row is converted to a model row so that a sorted or filtered
                    // JXTable still picks the operation at the model's index in the service.
                    UISupport.select(service.getOperationAt(table.convertRowIndexToModel(row)));
                }
            }
        });
    }
}
