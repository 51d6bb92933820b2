/*
 * Opens a modal debugging window for a Groovy script test step, showing the script's lines with
 * breakpoint markers above a stack panel. A debugger is started for the step before the window is
 * built. Its frame callback runs on the Swing thread to show the paused frame and select its line.
 * Clicking a line toggles a breakpoint, Run starts the step's test case, Resume clears the
 * highlight and resumes the debugger, and closing the window stops the debugger. If the project's
 * script language is not supported or the debugger does not start, no window opens.
 */
package com.eviware.soapui.impl.wsdl.actions.testcase;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlGroovyScriptTestStep;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.eviware.soapui.support.components.AbstractStackInfoPanel;
import com.eviware.soapui.tools.AbstractScriptDebugger;
import com.eviware.soapui.tools.GroovyScriptDebugger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

@ActionConfiguration(targetType = WsdlGroovyScriptTestStep.class, actionGroup = "WsdlGroovyScriptTestStepActions")
public class DebugGroovyScriptAction extends AbstractSoapUIAction<WsdlGroovyScriptTestStep>
{
	public static final String SOAPUI_ACTION_ID = "DebugGroovyScriptAction";
	private static final MessageSupport messages = MessageSupport.getMessages(DebugGroovyScriptAction.class);

	public DebugGroovyScriptAction()
	{
		super(messages.get("DebugGroovyScriptAction.Title"), messages.get("DebugGroovyScriptAction.Description"));
	}

	@Override
	public void perform(WsdlGroovyScriptTestStep testStep, Object param)
	{
		// Checked first, so no debugger is created for a project whose script language is not
		// supported.
		if (!AbstractScriptDebugger.isLanguageSupported((WsdlProject) ModelSupport.getModelItemProject(testStep)))
		{
			UISupport.showErrorMessage(messages.get("DebugGroovyScriptAction.NotGroovy"));
			return;
		}
		// Splitting with limit -1 keeps trailing empty lines, so each list index stays equal to
		// the script line number minus one, even when the script ends with blank lines.
		JList<String> lines = new JList<>(testStep.getScript().split("\n", -1));
		// A one-element holder lets the stack panel and the listeners, which are created around
		// the debugger, reach it once it is assigned.
		GroovyScriptDebugger[] debugger = new GroovyScriptDebugger[1];
		AbstractStackInfoPanel stackPanel = new AbstractStackInfoPanel()
		{
			@Override
			protected void resume()
			{
				lines.clearSelection();
				debugger[0].resume();
			}
		};
		debugger[0] = new GroovyScriptDebugger(testStep, frame -> SwingUtilities.invokeLater(() -> {
			stackPanel.showStackFrame(frame);
			lines.setSelectedIndex(frame.getLineNumber() - 1);
		}));
		// If start returns false, the action ends with nothing shown.
		if (!debugger[0].start())
		{
			return;
		}
		lines.setCellRenderer(new DefaultListCellRenderer()
		{
			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus)
			{
				String mark = debugger[0].getBreakpointLines().contains(index + 1) ? "\u25cf " : "   ";
				return super.getListCellRendererComponent(list, mark + (index + 1) + "  " + value, index, selected, focus);
			}
		});
		lines.setFont(UISupport.getTextFieldFont());
		lines.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				int index = lines.locationToIndex(e.getPoint());
				// locationToIndex returns -1 only when there is no row to map to; a click below
				// the last row maps to the nearest row.
				if (index >= 0)
				{
					debugger[0].toggleBreakpoint(index + 1);
					lines.repaint();
				}
			}
		});

		JDialog dialog = new JDialog(UISupport.getMainFrame(), String.format(messages.get("DebugGroovyScriptAction.DialogTitle"), testStep.getName()), true);
		JButton run = new JButton(messages.get("DebugGroovyScriptAction.Run"));
		// Runs the step's whole test case rather than the single step.
		run.addActionListener(e -> testStep.getTestCase().run(true));
		JButton close = new JButton(messages.get("DebugGroovyScriptAction.Close"));
		close.addActionListener(e -> dialog.dispose());
		JPanel buttons = new JPanel();
		buttons.add(run);
		buttons.add(close);
		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(lines), stackPanel);
		splitPane.setResizeWeight(0.5);
		dialog.getContentPane().add(splitPane, BorderLayout.CENTER);
		dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
		// Disposing on close fires windowClosed, which stops the debugger, both when the window is
		// closed and when Close is pressed.
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosed(WindowEvent e)
			{
				debugger[0].stop();
			}
		});
		dialog.setPreferredSize(new Dimension(640, 560));
		dialog.pack();
		dialog.setLocationRelativeTo(UISupport.getMainFrame());
		// The dialog is modal, so this call blocks until the window is closed.
		dialog.setVisible(true);
	}
}
