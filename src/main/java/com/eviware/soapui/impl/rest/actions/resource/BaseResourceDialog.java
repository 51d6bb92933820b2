/*
 * Shows a fixed-size dialog whose source panel lists the REST resources being acted on, in a
 * two-column table of name and full path. The table reads the inherited resource list live through
 * an inner model, so its rows follow that list's current size. The titled border around the table
 * exists only after the source panel is built, so captions set before that are dropped. Subclasses
 * own the destination side: they assign destinationHelper, and destination objects are forwarded
 * to it once it exists.
 */
package com.eviware.soapui.impl.rest.actions.resource;

import com.eviware.soapui.impl.actions.multi.MultiBaseDialog;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.rest.actions.resource.multi.MultiRestDestinationPanel;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.MessageSupport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;

public class BaseResourceDialog extends MultiBaseDialog {

    private static final MessageSupport messages = MessageSupport.getMessages(BaseResourceDialog.class);

    private static final String SOURCE_TABLE_COLUMN_NAME_ID = "sourcetable.columnname";
    private static final String SOURCE_TABLE_COLUMN_PATH_ID = "sourcetable.columnpath";

    /**
     * Created in buildSourcePanel and null until then, which makes setSourceManagerCaption a no-op
     * before the panel is built.
     */
    private TitledBorder sourceTitleBorder;
    /**
     * Left null here; a subclass assigns it while building its destination content, so every use
     * must check for null.
     */
    protected MultiRestDestinationPanel destinationHelper;

    public BaseResourceDialog(Frame parent, String caption, List<RestResource> sourceResources) {
        super(parent, caption, sourceResources);
        this.setSize(430, 380);
        setBackground(Color.WHITE);
    }

    public void setSourceManagerCaption(String sourceManagerCaption) {
        if (sourceTitleBorder != null) {
            sourceTitleBorder.setTitle(sourceManagerCaption);
        }
    }

    @Override
    protected JPanel buildSourcePanel() {

        JTable sourceTable = new JTable(new SourceTableModel());
        // Only the name column gets a preferred width; with AUTO_RESIZE_LAST_COLUMN the path
        // column absorbs the rest of the width.
        sourceTable.getColumnModel().getColumn(0).setPreferredWidth(60);
        sourceTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        sourceTable.setOpaque(false);
        sourceTable.setBackground(Color.WHITE);

        sourceTable.getTableHeader().setBackground(new Color(225, 225, 225));
        sourceTable.setFocusable(false);
        CommonJScrollPane jHelpPane = new CommonJScrollPane(sourceTable);
        jHelpPane.setOpaque(false);
        jHelpPane.getViewport().setOpaque(false);
        jHelpPane.setBackground(Color.WHITE);

        // Starts with an empty title; setSourceManagerCaption fills it in afterwards.
        sourceTitleBorder = new TitledBorder("");
        jHelpPane.setBorder(sourceTitleBorder);

        JPanel sourceManager = new JPanel(new BorderLayout());
        sourceManager.add(jHelpPane);

        return sourceManager;
    }

    /**
     * Null values are ignored, and so are calls made before a subclass has created
     * destinationHelper.
     */
    public void setDestinationObject(Object param) {
        if (param != null) {
            if (destinationHelper != null) {
                destinationHelper.setDestinationObject(param);
            }
        }
    }

    private class SourceTableModel extends AbstractTableModel {

        public int getRowCount() {
            // Counted on every call, so the table shows whatever the inherited list holds at paint
            // time.
            return sourceResources.size();
        }

        public int getColumnCount() {
            return 2;
        }

        /**
         * Column 0 gives the resource name and column 1 its full path from getFullPath(true); any
         * other index returns a localized placeholder instead of throwing.
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            switch (columnIndex) {
                case 0:
                    return sourceResources.get(rowIndex).getName();
                case 1:
                    return sourceResources.get(rowIndex).getFullPath(true);
                default:
                    return messages.get("sourcetable.unknownvalue");
            }
        }

        @Override
        public String getColumnName(int c) {
            switch (c) {
                case 0:
                    return messages.get(SOURCE_TABLE_COLUMN_NAME_ID);
                case 1:
                    return messages.get(SOURCE_TABLE_COLUMN_PATH_ID);
                default:
                    return messages.get("sourcetable.columnunknown");
            }
        }
    }
}
