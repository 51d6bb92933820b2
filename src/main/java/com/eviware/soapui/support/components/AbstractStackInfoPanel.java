/*
 * Panel showing where a debugged thread stopped and its local variables, with a Resume button
 * whose effect subclasses supply through resume. StackFrameInfo copies the line number and visible
 * variables out of a JDI frame when it is built. Passing null to showStackFrame switches the panel
 * to its not-stopped state.
 */
package com.eviware.soapui.support.components;

import com.eviware.soapui.support.MessageSupport;
import com.sun.jdi.AbsentInformationException;
import com.sun.jdi.LocalVariable;
import com.sun.jdi.StackFrame;
import com.sun.jdi.Value;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public abstract class AbstractStackInfoPanel extends JPanel
{
    private static final MessageSupport messages = MessageSupport.getMessages( AbstractStackInfoPanel.class );

    private final StackVariablesTreeTable variablesTable = new StackVariablesTreeTable();
    private final JLabel locationLabel = new JLabel();
    private final JButton resumeButton = new JButton( messages.get( "AbstractStackInfoPanel.Resume" ) );

    public AbstractStackInfoPanel()
    {
        super( new BorderLayout() );
        // Clears the display before calling resume, so the panel already shows not stopped when
        // the subclass resumes.
        resumeButton.addActionListener( e -> {
            showStackFrame( null );
            resume();
        } );
        JPanel top = new JPanel( new BorderLayout() );
        top.add( locationLabel, BorderLayout.CENTER );
        top.add( resumeButton, BorderLayout.EAST );
        add( top, BorderLayout.NORTH );
        add( new JScrollPane( variablesTable.getComponent() ), BorderLayout.CENTER );
        // Starts in the not-stopped state with the button disabled.
        showStackFrame( null );
    }

    public void showStackFrame( StackFrameInfo stackFrame )
    {
        variablesTable.setStackInfo( stackFrame );
        // The StoppedAt message is a format string filled with the frame's line number.
        locationLabel.setText( stackFrame == null ? messages.get( "AbstractStackInfoPanel.NotStopped" )
                : String.format( messages.get( "AbstractStackInfoPanel.StoppedAt" ), stackFrame.getLineNumber() ) );
        // Resume is enabled only while a frame is shown.
        resumeButton.setEnabled( stackFrame != null );
    }

    protected abstract void resume();

    public static class StackFrameInfo
    {
        private final int lineNumber;
        private final List<VariableEntry> localVariables = new ArrayList<VariableEntry>();

        /**
         * A JDI StackFrame becomes invalid once its thread resumes, so everything needed is copied
         * here.
         */
        public StackFrameInfo( StackFrame frame )
        {
            // Location.lineNumber gives -1 when no line information exists.
            lineNumber = frame.location().lineNumber();
            try
            {
                // visibleVariables throws AbsentInformationException without local-variable
                // information; the list then stays empty while the line number is kept.
                for( LocalVariable variable : frame.visibleVariables() )
                {
                    localVariables.add( new VariableEntry( variable.name(), variable.typeName(), frame.getValue( variable ) ) );
                }
            }
            catch( AbsentInformationException e )
            {
                // compiled without local variable information: no variables to show
            }
        }

        public int getLineNumber()
        {
            return lineNumber;
        }

        public List<VariableEntry> getLocalVariables()
        {
            // Returns the live list, not a copy.
            return localVariables;
        }
    }

    public static class VariableEntry
    {
        private final String name;
        private final String typeName;
        private final Value value;

        public VariableEntry( String name, String typeName, Value value )
        {
            this.name = name;
            this.typeName = typeName;
            this.value = value;
        }

        public String getDisplayedName()
        {
            // Drops the package part: "s" of "java.lang.String" shows as "s : String"; "int" has
            // no dot, lastIndexOf gives -1, and the whole name stays.
            return name + " : " + typeName.substring( typeName.lastIndexOf( '.' ) + 1 );
        }

        public Value getValue()
        {
            return value;
        }
    }
}
