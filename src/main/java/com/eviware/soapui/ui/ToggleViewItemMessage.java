/*
 * An immutable message that carries a view item name and a boolean state, both set at
 * construction.
 */
package com.eviware.soapui.ui;

import com.welvitro.ready.core.event.ReadyApiMessage;

public class ToggleViewItemMessage implements ReadyApiMessage {
    private final String name;
    private final boolean state;

    public ToggleViewItemMessage( String name, boolean state ) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public boolean getState() {
        return state;
    }
}
