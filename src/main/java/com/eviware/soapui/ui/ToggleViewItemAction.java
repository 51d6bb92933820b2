/*
 * A named toggle that flips its boolean state on each action and posts a ToggleViewItemMessage
 * carrying the name and new state on the event bus. setState changes the state without posting, so
 * the next action flips from that value.
 */
package com.eviware.soapui.ui;

import com.welvitro.ready.core.EventBus;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ToggleViewItemAction extends AbstractAction
{
    private final String name;
    private boolean state;

    public ToggleViewItemAction( String name, boolean initialState )
    {
        super( name );
        this.name = name;
        this.state = initialState;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        state = !state;
        // Posted after the flip, so listeners receive the state now in effect.
        EventBus.getEventBus().post( new ToggleViewItemMessage( name, state ) );
    }

    public void setState( boolean state )
    {
        this.state = state;
    }
}
