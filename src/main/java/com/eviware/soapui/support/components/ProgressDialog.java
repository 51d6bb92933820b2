/*
 * Runs a Worker's construct step on a background thread while a modal progress dialog is shown,
 * then disposes the dialog and calls finished on the event dispatch thread. run returns only once
 * the dialog has closed or was never shown; the volatile done flag, set true only on the event
 * thread, lets the show step skip the dialog when the worker has already completed. In a headless
 * environment the worker runs synchronously with no dialog. Cancel, by button or window close,
 * asks the worker first and closes the dialog only if it agrees.
 */
package com.eviware.soapui.support.components;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import com.eviware.soapui.support.MessageSupport;
import com.eviware.x.dialogs.Worker;
import com.eviware.x.dialogs.XProgressMonitor;

public class ProgressDialog implements XProgressMonitor
{
    private static final MessageSupport messages = MessageSupport.getMessages( ProgressDialog.class );

    private final String title;
    private final String label;
    private final int length;
    private final String initialValue;
    private final boolean allowCancel;
    private boolean indeterminate;
    private volatile boolean done;
    private JDialog dialog;

    public ProgressDialog( String title, String label, int length, String initialValue, boolean allowCancel )
    {
        this.title = title;
        this.label = label;
        this.length = length;
        this.initialValue = initialValue;
        this.allowCancel = allowCancel;
    }

    public void setIndeterminate()
    {
        indeterminate = true;
    }

    public void run( final Worker worker )
    {
        // Without a display, construct and then finished run in order on the caller's thread.
        if( GraphicsEnvironment.isHeadless() )
        {
            worker.construct( this );
            worker.finished();
            return;
        }
        done = false;
        Runnable show = new Runnable()
        {
            public void run()
            {
                // If the completion task already ran, done is true and no dialog is created, so
                // nothing is left open.
                if( !done )
                {
                    dialog = createDialog( worker );
                    dialog.setVisible( true );
                }
            }
        };
        new Thread( new Runnable()
        {
            public void run()
            {
                try
                {
                    worker.construct( ProgressDialog.this );
                }
                finally
                {
                    // Completion runs in finally, so the dialog is disposed and finished is called
                    // even when construct throws.
                    SwingUtilities.invokeLater( new Runnable()
                    {
                        public void run()
                        {
                            done = true;
                            if( dialog != null )
                            {
                                dialog.dispose();
                            }
                            worker.finished();
                        }
                    } );
                }
            }
        }, title ).start();

        // On the event thread invokeAndWait would throw, so the dialog is shown directly; the
        // modal setVisible blocks in a nested event loop that still processes the queued
        // completion task.
        if( SwingUtilities.isEventDispatchThread() )
        {
            show.run();
            return;
        }
        try
        {
            SwingUtilities.invokeAndWait( show );
        }
        catch( InterruptedException e )
        {
            // Restores the interrupt flag; the worker thread keeps running.
            Thread.currentThread().interrupt();
        }
        catch( InvocationTargetException e )
        {
            throw new RuntimeException( e.getCause() );
        }
    }

    private JDialog createDialog( final Worker worker )
    {
        final JDialog dialog = new JDialog( ( java.awt.Frame )null, title, true );
        JProgressBar progressBar = new JProgressBar( 0, length );
        progressBar.setIndeterminate( indeterminate );
        // Text is painted on the bar only when an initial string is given.
        progressBar.setStringPainted( initialValue != null );
        progressBar.setString( initialValue );

        JPanel panel = new JPanel( new BorderLayout( 0, 8 ) );
        panel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
        panel.add( new JLabel( label ), BorderLayout.NORTH );
        panel.add( progressBar, BorderLayout.CENTER );
        // Closing the window does nothing by itself; with cancel allowed, the listener below
        // routes it through the worker's onCancel.
        dialog.setDefaultCloseOperation( WindowConstants.DO_NOTHING_ON_CLOSE );
        if( allowCancel )
        {
            final Runnable cancel = new Runnable()
            {
                public void run()
                {
                    // The dialog closes only when onCancel returns true; otherwise it stays open.
                    if( worker.onCancel() )
                    {
                        dialog.dispose();
                    }
                }
            };
            JButton cancelButton = new JButton( messages.get( "ProgressDialog.Cancel" ) );
            cancelButton.addActionListener( e -> cancel.run() );
            panel.add( cancelButton, BorderLayout.SOUTH );
            dialog.addWindowListener( new WindowAdapter()
            {
                public void windowClosing( WindowEvent e )
                {
                    cancel.run();
                }
            } );
        }
        dialog.getContentPane().add( panel );
        dialog.pack();
        dialog.setLocationRelativeTo( null );
        return dialog;
    }
}
