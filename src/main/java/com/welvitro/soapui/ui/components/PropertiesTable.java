/*
 * A JTable that draws its grid lines as per-cell borders, gives column 0 its own colors and
 * outlines the cell under the mouse pointer. Mouse listeners keep the hovered row and column and
 * repaint the table on each change, while selection listeners copy each lead selection index into
 * the focused row and column. The cell renderer reads the hovered indices back from the table to
 * recolor the hovered cell. After normal painting, paintComponent draws the hover rectangle and
 * shifts its edges so it stays off the focus border.
 */
package com.welvitro.soapui.ui.components;

import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

public class PropertiesTable extends JTable {

    /**
     * Used for the header height as well as the row height, so header and body rows line up.
     */
    private static final int TABLE_ROW_HEIGHT = 24;
    private static final int TABLE_CELL_TEXT_INDENT = 9;
    /**
     * Inner part of every cell's compound border: nine pixels of empty space on the left keep the
     * text away from the drawn grid line.
     */
    private static final Border TABLE_CELL_BORDER = BorderFactory.createEmptyBorder(0, TABLE_CELL_TEXT_INDENT, 0, 0);
    private static final Border TABLE_CELL_HEADER_BORDER = TABLE_CELL_BORDER;
    /**
     * Column 0 in view order gets the locked colors and draws no left grid line.
     */
    private static final int LOCKED_COLUMN_INDEX = 0;
    private static final int INVALID_COLUMN_INDEX = -1;
    private static final int INVALID_ROW_INDEX = -1;
    /**
     * -1 means the pointer is outside the table or over no row or column, since rowAtPoint and
     * columnAtPoint return -1 there.
     */
    private int hoveredRowIndex = INVALID_ROW_INDEX;
    private int hoveredColumnIndex = INVALID_COLUMN_INDEX;
    /**
     * Mirror the lead selection indices, which stay at -1 until something is selected.
     */
    private int focusedRowIndex = INVALID_ROW_INDEX;
    private int focusedColumnIndex = INVALID_COLUMN_INDEX;

    public PropertiesTable() {
        // JTable builds a default model when it is given null.
        this(null);
    }

    public PropertiesTable(TableModel tableModel) {
        super(tableModel);
        // Listeners go onto the selection models present at this point; a model set later through
        // setSelectionModel or setColumnModel is not tracked.
        addListeners();
        initialize();
    }

    private int getFocusedColumnIndex() {
        return focusedColumnIndex;
    }

    private void setFocusedColumnIndex(int value) {
        focusedColumnIndex = value;
    }

    private int getFocusedRowIndex() {
        return focusedRowIndex;
    }

    private void setFocusedRowIndex(int value) {
        focusedRowIndex = value;
    }

    /**
     * Each cell draws only its own left and bottom lines, so neighbouring cells share one line
     * between them. A focused cell draws all four sides. An unfocused cell adds a top line only in
     * row 0 and drops its left line only in column 0, so an unfocused cell at row 0, column 0 gets
     * top 1, left 0, bottom 1, right 0.
     */
    private static void renderCustomCellBorder(JComponent jComponent, int cellRowIndex, int cellColumnIndex, boolean hasFocus, Color borderColor) {
        int top = 0;
        int left = 1;
        int bottom = 1;
        int right = 0;
        if (hasFocus) {
            top++;
            right++;
        } else {
            boolean isFirstRow = (cellRowIndex == 0);
            if (isFirstRow) {
                top++;
            }
            boolean isFirstColumn = (cellColumnIndex == LOCKED_COLUMN_INDEX);
            if (isFirstColumn) {
                left--;
            }
        }
        Border newColoredBorder = BorderFactory.createMatteBorder(top, left, bottom, right, borderColor);
        jComponent.setBorder(new BorderUIResource.CompoundBorderUIResource(newColoredBorder, TABLE_CELL_BORDER));
    }

    private void addListeners() {
        addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent mouseEvent) {
                // Each setter repaints, so one mouse move asks for two repaints of the whole
                // table.
                setHoveredRowIndex(rowAtPoint(mouseEvent.getPoint()));
                setHoveredColumnIndex(columnAtPoint(mouseEvent.getPoint()));
            }
        });
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent mouseEvent) {
                // With both indices at -1, tryHoverCell draws nothing and no rendered cell matches
                // the hovered position.
                setHoveredRowIndex(INVALID_ROW_INDEX);
                setHoveredColumnIndex(INVALID_COLUMN_INDEX);
            }
        });
        // The cast requires the row selection model to be a DefaultListSelectionModel; any other
        // implementation throws ClassCastException when the selection changes.
        getSelectionModel().addListSelectionListener(e -> setFocusedRowIndex(((DefaultListSelectionModel) e.getSource()).getLeadSelectionIndex()));
        // Same cast rule for the column model's selection model, which supplies the focused
        // column.
        getColumnModel().getSelectionModel().addListSelectionListener(e -> setFocusedColumnIndex(((DefaultListSelectionModel) e.getSource()).getLeadSelectionIndex()));
    }

    private Color getHoveredBorderColor() {
        if (getHoveredColumnIndex() == LOCKED_COLUMN_INDEX) {
            return GlobalStyles.Table.LOCKED_HOVERED_BORDER_COLOR;
        }
        return GlobalStyles.Table.HOVERED_BORDER_COLOR;
    }

    public int getHoveredColumnIndex() {
        return hoveredColumnIndex;
    }

    private void setHoveredColumnIndex(int hoveredColumnIndex) {
        this.hoveredColumnIndex = hoveredColumnIndex;
        // Repaints the whole table so both the renderer's hover colors and the painted hover
        // rectangle follow the pointer.
        repaint();
    }

    public int getHoveredRowIndex() {
        return hoveredRowIndex;
    }

    private void setHoveredRowIndex(int hoveredRowIndex) {
        this.hoveredRowIndex = hoveredRowIndex;
        repaint();
    }

    private void initialize() {
        JTableHeader tableHeader = getTableHeader();
        tableHeader.setDefaultRenderer(new PropertiesHeaderTableCellRenderer());
        // The header width comes from the table's preferred width at construction; only its height
        // is fixed here.
        int tableWidth = getPreferredSize().width;
        tableHeader.setPreferredSize(new Dimension(tableWidth, TABLE_ROW_HEIGHT));
        setRowHeight(TABLE_ROW_HEIGHT);
        // The grid is turned off and the spacing set to zero because the matte borders from the
        // renderers draw every line.
        setShowGrid(false);
        setIntercellSpacing(new Dimension(0, 0));
        // Only columns whose class resolves to Object use this renderer; a column that reports a
        // class with its own default, such as Number or Boolean, keeps JTable's built-in renderer.
        setDefaultRenderer(Object.class, new PropertiesTableCellRenderer());

    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Drawn after super so the hover rectangle lies over the cell content and borders.
        tryHoverCell(g);
    }

    @Override
    public Component prepareEditor(TableCellEditor editor, int row, int column) {
        Component component = super.prepareEditor(editor, row, column);
        // Applied each time editing starts, so the edited cell's colors replace whatever the
        // editor component had before.
        component.setBackground(GlobalStyles.Table.EDITED_BACKGROUND_COLOR);
        component.setForeground(GlobalStyles.Table.EDITED_FOREGROUND_COLOR);
        return component;
    }

    // Draws a border around the hovered cell, adjusted so it does not overlap the focus border
    private void tryHoverCell(Graphics g) {
        int hoveredRowIndex = getHoveredRowIndex();
        int hoveredColumnIndex = getHoveredColumnIndex();
        if (hoveredRowIndex == INVALID_ROW_INDEX
                || hoveredColumnIndex == INVALID_COLUMN_INDEX) {
            return;
        }
        // The intercell spacing is zero, so including or excluding it gives the same rectangle.
        final Rectangle rectangle = this.getCellRect(hoveredRowIndex, hoveredColumnIndex, false);
        int x = rectangle.x;
        // The rectangle starts one pixel up, on the bottom line of the row above. drawRect covers
        // width + 1 pixels, hence the -1. For a cell at x=100, y=48, 80 by 24, this draws from
        // (100,47) to (179,71).
        int y = rectangle.y - 1;
        int width = rectangle.width - 1;
        int height = rectangle.height;
        final boolean cellHoveredAndHasFocus = hasFocus()
                                               && getFocusedRowIndex() == hoveredRowIndex
                                               && getFocusedColumnIndex() == hoveredColumnIndex;
        boolean isFirstRow = (hoveredRowIndex == 0);
        // Row 0 draws its own top line at rect.y, so the top edge moves down onto it. For y=0 and
        // height 24, the outline runs from 0 to 23.
        if (isFirstRow && !cellHoveredAndHasFocus) {
            y++;
            height--;
        }
        boolean isFirstColumn = (hoveredColumnIndex == LOCKED_COLUMN_INDEX);
        if (isFirstColumn) {
            if (cellHoveredAndHasFocus) {
                // A focused cell in column 0 keeps only its focus border, with no hover outline.
                return;
            }
            // Column 0 has no left line of its own, so the right edge grows by one pixel onto
            // column 1's left line.
            width++;
            boolean isFocusedCellAbove = hasFocus()
                    && hoveredRowIndex == getFocusedRowIndex() + 1;
            if (isFocusedCellAbove) {
                y++;
                height--;
            }
            boolean isFocusedCellOnRight = hasFocus()
                    && getFocusedRowIndex() == hoveredRowIndex
                    && getFocusedColumnIndex() == hoveredColumnIndex + 1;
            if (isFocusedCellOnRight) {
                // Keeps the right edge off the left line of a focused cell directly to the right.
                width--;
            }
        }
        g.setColor(getHoveredBorderColor());
        g.drawRect(x, y, width, height);
    }

    /**
     * The renderer instance is shared by all header cells, so currentColumnIndex is valid only
     * during one getTableCellRendererComponent call. Header cells get a left line (none in column
     * 0) and no top or bottom line.
     */
    private static class PropertiesHeaderTableCellRenderer extends DefaultTableCellRenderer {

        private int currentColumnIndex;

        private int getCurrentColumnIndex() {
            return currentColumnIndex;
        }

        private void setCurrentColumnIndex(int currentColumnIndex) {
            this.currentColumnIndex = currentColumnIndex;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            setCurrentColumnIndex(column);
            if (component instanceof JComponent) {
                JComponent jComponent = (JComponent) component;
                renderCustomHeaderCellBorder(jComponent);
            }
            // Set after super so the header colors replace the ones super picked.
            component.setBackground(GlobalStyles.Table.HEADER_BACKGROUND_COLOR);
            component.setForeground(GlobalStyles.Table.HEADER_FOREGROUND_COLOR);
            component.repaint();
            return component;
        }

        private void renderCustomHeaderCellBorder(JComponent jComponent) {
            final int currentColumnIndex = getCurrentColumnIndex();
            int top = 0;
            int left = 1;
            int bottom = 0;
            int right = 0;
            boolean isFirstColumn = (currentColumnIndex == LOCKED_COLUMN_INDEX);
            if (isFirstColumn) {
                left--;
            }
            Border newColoredBorder = BorderFactory.createMatteBorder(top, left, bottom, right, GlobalStyles.Table.HEADER_GRID_COLOR);
            jComponent.setBorder(new BorderUIResource.CompoundBorderUIResource(newColoredBorder, TABLE_CELL_HEADER_BORDER));
        }

    }

    /**
     * Colors are applied in layers: first the column's base colors, then the selected background,
     * then the hover colors last. A hovered cell shows hover colors even when it is selected, and
     * selection changes only the background.
     */
    public static class PropertiesTableCellRenderer extends DefaultTableCellRenderer {
        private int currentColumnIndex;
        private int currentRowIndex;

        private Color getBackgroundColor() {
            if (getCurrentColumnIndex() == LOCKED_COLUMN_INDEX) {
                return GlobalStyles.Table.LOCKED_BACKGROUND_COLOR;
            }
            return GlobalStyles.Table.BACKGROUND_COLOR;
        }

        private int getCurrentColumnIndex() {
            return currentColumnIndex;
        }

        private void setCurrentColumnIndex(int currentColumnIndex) {
            this.currentColumnIndex = currentColumnIndex;
        }

        int getCurrentRowIndex() {
            return currentRowIndex;
        }

        void setCurrentRowIndex(int currentRowIndex) {
            this.currentRowIndex = currentRowIndex;
        }

        private Color getForegroundColor() {
            if (getCurrentColumnIndex() == LOCKED_COLUMN_INDEX) {
                return GlobalStyles.Table.LOCKED_FOREGROUND_COLOR;
            }
            return GlobalStyles.Table.FOREGROUND_COLOR;
        }

        private Color getHoveredBackgroundColor() {
            if (getCurrentColumnIndex() == LOCKED_COLUMN_INDEX) {
                return GlobalStyles.Table.LOCKED_HOVERED_BACKGROUND_COLOR;
            }
            return GlobalStyles.Table.HOVERED_BACKGROUND_COLOR;
        }

        private Color getHoveredForegroundColor() {
            if (getCurrentColumnIndex() == LOCKED_COLUMN_INDEX) {
                return GlobalStyles.Table.LOCKED_HOVERED_FOREGROUND_COLOR;
            }
            return GlobalStyles.Table.HOVERED_FOREGROUND_COLOR;
        }

        private Color getSelectedBackgroundColor() {
            return GlobalStyles.Table.SELECTED_BACKGROUND_COLOR;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            // super sets the text and its own border; the border is replaced below.
            Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            setCurrentColumnIndex(column);
            setCurrentRowIndex(row);
            if (component instanceof JComponent) {
                JComponent jComponent = (JComponent) component;
                // JTable passes hasFocus true for the lead cell when the table has focus, which
                // gives that cell a full box in the focus color.
                if (hasFocus) {
                    renderCustomCellBorder(jComponent, row, column, hasFocus, GlobalStyles.Table.FOCUSED_BORDER_COLOR);
                } else {
                    renderCustomCellBorder(jComponent, row, column, hasFocus, GlobalStyles.Table.GRID_COLOR);
                }
            }
            component.setBackground(getBackgroundColor());
            component.setForeground(getForegroundColor());

            if (isSelected) {
                component.setBackground(getSelectedBackgroundColor());
            }

            // Hover coloring works only when the renderer sits on a PropertiesTable, because the
            // hovered indices are read from it.
            if (table instanceof PropertiesTable) {
                PropertiesTable propertiesTable = (PropertiesTable) table;
                tryHover(propertiesTable, component);
            }
            return component;
        }

        private void hover(Component component) {
            component.setBackground(getHoveredBackgroundColor());
            component.setForeground(getHoveredForegroundColor());
        }

        /**
         * Must run after the current row and column are stored for this call. Both sides are view
         * indices, since rowAtPoint and columnAtPoint also work in view coordinates.
         */
        private boolean isHovered(PropertiesTable propertiesTable) {
            if (propertiesTable.getHoveredRowIndex() == getCurrentRowIndex()
                    && propertiesTable.getHoveredColumnIndex() == getCurrentColumnIndex()) {
                return true;
            }
            return false;
        }

        private void tryHover(PropertiesTable propertiesTable, Component component) {
            if (isHovered(propertiesTable)) {
                hover(component);
            }
        }

    }
}
