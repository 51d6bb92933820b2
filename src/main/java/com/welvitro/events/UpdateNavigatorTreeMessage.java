/*
 * Immutable message carrying a NavigatorTree reference, which is fixed at construction and read
 * back through getNavigatorTree.
 */
package com.welvitro.events;

import com.eviware.soapui.ui.NavigatorTree;
import com.welvitro.ready.core.event.ReadyApiMessage;

public class UpdateNavigatorTreeMessage implements ReadyApiMessage {

    private final NavigatorTree navigatorTree;

    /**
     * No null check is made; whatever is passed is returned as is.
     */
    public UpdateNavigatorTreeMessage(NavigatorTree navigatorTree) {
        this.navigatorTree = navigatorTree;
    }

    public NavigatorTree getNavigatorTree() {
        return navigatorTree;
    }
}
