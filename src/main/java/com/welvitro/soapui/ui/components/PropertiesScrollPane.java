package com.welvitro.soapui.ui.components;

import com.eviware.soapui.support.CommonJScrollPane;
import com.welvitro.ready.ui.style.GlobalStyles;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTable;

import net.miginfocom.swing.MigLayout;

public class PropertiesScrollPane extends CommonJScrollPane {

    private static final Color BACKGROUND_COLOR = new Color(0, 0, 0, 0);

    private static final Color OUTLINE_BORDER_COLOR = Color.decode("#7B899E");

    public PropertiesScrollPane(JTable table) {
        super(table);
        initialize();
    }

    private void initialize() {
        getViewport().setBackground(BACKGROUND_COLOR);
        setBackground(BACKGROUND_COLOR);
        setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, OUTLINE_BORDER_COLOR));
        setOpaque(false);
        JPanel headerPanel = new JPanel(new MigLayout("", "0[grow, fill]0", "0[grow, fill]0"));
        headerPanel.setBackground(GlobalStyles.Table.HEADER_BACKGROUND_COLOR);
        setCorner(CommonJScrollPane.UPPER_RIGHT_CORNER, headerPanel);
    }
}
