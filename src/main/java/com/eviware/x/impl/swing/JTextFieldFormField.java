/*
 * Text input field, 30 columns wide, placed in a panel that can also hold a Browse button opening
 * a file chooser. Text changes reach fireValueChanged through the document listener, so typing,
 * setValue and a chosen file all go through the same change check.
 */
package com.eviware.x.impl.swing;

import com.eviware.soapui.support.DocumentListenerAdapter;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.Document;
import java.awt.BorderLayout;

public class JTextFieldFormField extends AbstractSwingXFormField<JPanel> {
	private final JTextField textField = new JTextField(30);

	public JTextFieldFormField(boolean fileChooser) {
		super(new JPanel(new BorderLayout(4, 0)));
		getComponent().add(textField, BorderLayout.CENTER);
		if (fileChooser) {
			JButton browse = new JButton("Browse...");
			browse.addActionListener(e -> {
				// The chooser opens at the directory path given by the current text.
				JFileChooser chooser = new JFileChooser(textField.getText());
				if (chooser.showOpenDialog(getComponent()) == JFileChooser.APPROVE_OPTION) {
					// Only an approved choice is written, as an absolute path; setValue updates
					// the document and so notifies listeners.
					setValue(chooser.getSelectedFile().getAbsolutePath());
				}
			});
			getComponent().add(browse, BorderLayout.EAST);
		}
		// The adapter's update hook fires for edits to the document, including those made by
		// setValue.
		textField.getDocument().addDocumentListener(new DocumentListenerAdapter() {
			@Override
			public void update(Document document) {
				fireValueChanged();
			}
		});
	}

	@Override
	public String getValue() {
		return textField.getText();
	}

	@Override
	public void setValue(String value) {
		textField.setText(value);
	}
}
