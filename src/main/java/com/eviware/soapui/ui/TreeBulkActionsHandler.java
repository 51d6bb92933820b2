/*
 * Extends BulkActionsHandler so that, once a burst of bulk actions is done, an
 * UpdateNavigatorTreeMessage for one navigator tree is posted asynchronously on the event bus. The
 * constructor arguments go straight to the base class, and setNavigatorTree must be called first
 * or the message carries a null tree.
 */
package com.eviware.soapui.ui;

import com.welvitro.events.UpdateNavigatorTreeMessage;
import com.welvitro.ready.core.EventBus;
import com.welvitro.ready.performance.BulkActionsHandler;

public class TreeBulkActionsHandler extends BulkActionsHandler
{

    private NavigatorTree navigatorTree;

    public TreeBulkActionsHandler( int actionsTimePeriod, int maxActionsCount )
    {
        super( actionsTimePeriod, maxActionsCount );
    }

    public void setNavigatorTree( NavigatorTree navigatorTree )
    {
        this.navigatorTree = navigatorTree;
    }

    protected void onBulkProcessingFinished()
    {
        // Posted asynchronously so the caller does not wait for listeners to update the tree.
        EventBus.getEventBus().postAsync( new UpdateNavigatorTreeMessage( navigatorTree ) );
    }
}
