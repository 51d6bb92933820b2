/*
 * Builds a small toolbar holding one borderless button that shows or hides a separate details
 * component. The button's action reads the component's current visibility and calls showDetails or
 * hideDetails. Those methods set that visibility, change the toolbar's gray border and switch the
 * button icon between the pair chosen by DetailsPosition. The details start hidden, and
 * setDetailsComponent can swap in a new component, shown or hidden.
 */
package com.eviware.soapui.support.components;

import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.swing.ToggleAction;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.border.MatteBorder;

public class HiddenDetailsHandler {
    private final DetailsPosition detailsPosition;
    private Component detailsComponent;
    private JXToolBar toolBar;
    private ToggleDetailsAction toggleDetailsAction;

    /**
     * ABOVE and BELOW use the same two icons, with the expand and collapse roles swapped.
     */
    public enum DetailsPosition {
        ABOVE(UISupport.LOGS_BUTTON_ICON_EXPAND, UISupport.LOGS_BUTTON_ICON_COLLAPSE),
        BELOW(UISupport.LOGS_BUTTON_ICON_COLLAPSE, UISupport.LOGS_BUTTON_ICON_EXPAND);

        private Icon expandIcon;
        private Icon collapseIcon;

        DetailsPosition(Icon expandIcon, Icon collapseIcon)
        {
            this.expandIcon = expandIcon;
            this.collapseIcon = collapseIcon;
        }
    }

    public HiddenDetailsHandler(String buttonCaption, Component detailsComponent, DetailsPosition detailsPosition)
    {
        // Both fields must be set before buildUI, because it ends by calling hideDetails, which
        // reads them; a null details component fails there.
        this.detailsComponent = detailsComponent;
        this.detailsPosition = detailsPosition;
        buildUI(buttonCaption);
    }

    private void buildUI(String buttonCaption)
    {
        toggleDetailsAction = new ToggleDetailsAction(buttonCaption);

        JButton toggleDetailsButton = new JButton(toggleDetailsAction);
        toggleDetailsButton.setContentAreaFilled(false);
        toggleDetailsButton.setBorder(null);

        toolBar = UISupport.createSmallToolbar();
        toolBar.add(toggleDetailsButton);

        // Runs only after the action and toolbar exist, since hideDetails updates both.
        hideDetails();
    }

    public JComponent getComponent()
    {
        return toolBar;
    }

    public void setDetailsComponent(Component detailsComponent, boolean show) {
        // The previous component is dropped without its visibility being changed.
        this.detailsComponent = detailsComponent;
        if (show) {
            showDetails();
        } else {
            hideDetails();
        }
    }

    private void showDetails()
    {
        detailsComponent.setVisible( true );
        toolBar.setBorder( new MatteBorder( 1, 0, 0, 0, Color.GRAY ) );
        toggleDetailsAction.putValue(Action.SMALL_ICON, detailsPosition.collapseIcon);
    }

    private void hideDetails()
    {
        detailsComponent.setVisible( false );
        // When hidden, a 2-pixel bottom line is added to the 1-pixel top line used when shown.
        toolBar.setBorder( new MatteBorder( 1, 0, 2, 0, Color.GRAY ) );
        toggleDetailsAction.putValue(Action.SMALL_ICON, detailsPosition.expandIcon);
    }

    private class ToggleDetailsAction extends AbstractAction implements ToggleAction
    {
        public ToggleDetailsAction( String caption )
        {
            super(caption);
        }

        public void actionPerformed( ActionEvent e )
        {
            // Decides from the component's actual visibility, so a change made elsewhere is picked
            // up on the next click.
            if( detailsComponent.isVisible() )
                hideDetails();
            else
                showDetails();
        }
    }
}
