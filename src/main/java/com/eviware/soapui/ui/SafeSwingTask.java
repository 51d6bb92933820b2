/*
 * Runs doRun on the Swing event dispatch thread: directly when run() is already on it, otherwise
 * queued with invokeLater, in which case run() returns before doRun executes.
 */
package com.eviware.soapui.ui;

import javax.swing.SwingUtilities;

public abstract class SafeSwingTask implements Runnable
{
    @Override
    public void run()
    {
        if( SwingUtilities.isEventDispatchThread() )
        {
            doRun();
        }
        else
        {
            SwingUtilities.invokeLater( new Runnable()
            {
                @Override
                public void run()
                {
                    doRun();
                }
            } );
        }
    }

    protected abstract void doRun();
}
