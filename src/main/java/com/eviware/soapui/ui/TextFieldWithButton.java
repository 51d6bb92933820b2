/*
 * A panel with a disabled, borderless text field in the centre and a borderless button for the
 * given action on the east side. The text field holds the displayed text: setText and getText act
 * on it, while the stored text field is read only once, when the field is built.
 */
package com.eviware.soapui.ui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class TextFieldWithButton extends JPanel
{

    private String text;
    private Action action;
    private JTextField textField;
    private JButton button;

    public TextFieldWithButton( String text, Action action )
    {
        super( new BorderLayout() );
        this.text = text;
        this.action = action;
        init();
    }

    private void init()
    {
        textField = new JTextField( text );
        // Disabled so the text is shown but cannot be edited in place; it changes only through
        // setText.
        textField.setEnabled( false );
        textField.setBorder( BorderFactory.createEmptyBorder() );

        button = new JButton( action );
        button.setBorderPainted( false );

        add( textField, BorderLayout.CENTER );
        add( button, BorderLayout.EAST );
    }

    public void setButtonBorder( Border border )
    {
        button.setBorder( border );
    }

    /**
     * Gives the field and the button the same background so the pair looks like one control.
     */
    public void setPanelBackground( Color color )
    {
        textField.setBackground( color );
        button.setBackground( color );
    }

    public void setText( String text )
    {
        textField.setText( text );
    }

    public String getText()
    {
        return textField.getText();
    }

}
