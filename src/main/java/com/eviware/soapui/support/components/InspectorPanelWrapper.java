/*
 * Wraps an inspector panel in a bordered panel with a title strip and close button above it, and
 * keeps that title in step with the panel's label. The title is set once when the wrapper is
 * built. It is then updated from the wrapped component's "name" property changes, from a
 * click-to-rename prompt when the label is editable, and from label-change notifications on the
 * event bus. The constructor registers the wrapper on the bus, and release() unregisters it and
 * releases the panel.
 */
package com.eviware.soapui.support.components;

import com.eviware.soapui.model.Releasable;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.ui.inspector.InspectorPanel;
import com.welvitro.ready.ui.inspector.InspectorPanelLabelChangeNotification;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import net.engio.mbassy.listener.Handler;
import net.miginfocom.swing.MigLayout;

public class InspectorPanelWrapper extends JPanel implements Releasable {

    protected JTextArea title;
    public static final String TITLE_PROPERTY = "name";
    protected InspectorPanel wrappedPanel;

    public InspectorPanelWrapper(final InspectorPanel panel, Runnable onClose) {
        super(new BorderLayout());
        // Registration routes label-change notifications to onInspectorPanelLabelChange until
        // release() unregisters this wrapper.
        EventBus.getEventBus().register(this);
        this.wrappedPanel = panel;

        setBorder(BorderFactory.createEmptyBorder(8,8,8,8));

        JPanel toolBar = new JPanel(new MigLayout("", "[grow,fill][]", "3[]8"));
        // createTitle must run before the title is added to the toolbar and before
        // setTitleListeners, since both use the title field.
        createTitle(panel);
        // The title sits in the growing first column with a minimum width of 50, and the close
        // button takes the second column.
        toolBar.add(title,"wmin 50");
        setTitleListeners();

        JComponent panelComponent = panel.getComponent();
        panelComponent.addPropertyChangeListener(TITLE_PROPERTY, new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                updateLabel(evt.getNewValue().toString());
            }
        });
        toolBar.add(UISupport.makeCloseButton(onClose));
        add(toolBar, BorderLayout.NORTH);
        add(panelComponent, BorderLayout.CENTER);
    }

    private void createTitle(InspectorPanel panel) {
        // The visible text is truncated to 50 characters while the tooltip keeps the full label;
        // updateLabel applies the same rule later.
        title = new JTextArea(StringUtils.truncate(panel.getLabel(),50));
        title.setEditable(false);
        title.setLineWrap(true);
        title.setToolTipText(panel.getLabel());
        title.setFont(new Font("Arial", Font.PLAIN, 16));
        title.setBackground(Color.white);
    }

    protected void setTitleListeners() {
        // Editability is checked only once here, so the click listener is attached only if the
        // label was editable at construction.
        if (wrappedPanel.isLabelEditable()) {
            title.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    String newLabel = UISupport.prompt("Set new label", "Change label", wrappedPanel.getLabel());
                    // A null result leaves both the title and the panel's label unchanged.
                    if (newLabel != null) {
                        updateLabel(newLabel);
                        wrappedPanel.setLabel(newLabel);
                    }
                }
            });
        }
    }

    protected void updateLabel(String text) {
        title.setText(StringUtils.truncate(text,50));
        title.setToolTipText(text);
    }

    @Override
    public void release() {
        // Only wrapped panels that also implement Releasable are released.
        if (wrappedPanel instanceof Releasable) {
            ((Releasable)wrappedPanel).release();
        }
        EventBus.getEventBus().unregister(this);
    }

    @Handler
    public void onInspectorPanelLabelChange(InspectorPanelLabelChangeNotification inspectorPanelLabelChangeNotification) {
        // The notification's contents are not read, and the label is taken again from the wrapped
        // panel, so any such notification refreshes the title.
        updateLabel(wrappedPanel.getLabel());
    }
}
