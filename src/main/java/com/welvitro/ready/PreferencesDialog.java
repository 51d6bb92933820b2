/*
 * Shows one modal OK/Cancel dialog with a tab per preference page, each filled from the current
 * settings. On OK, every page writes its form back into the settings, the settings are saved, and
 * the user is told if any page needs a restart. show calls createTabs before apply, so the forms
 * hold the settings' values when apply reads them back.
 */
package com.welvitro.ready;

import com.eviware.soapui.actions.Prefs;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.welvitro.actions.LoadUIPrefs;
import com.welvitro.actions.RestSettings;
import com.welvitro.ready.core.ApplicationEnvironment;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

public class PreferencesDialog {
	private static final MessageSupport messages = MessageSupport.getMessages(PreferencesDialog.class);

	private final List<Prefs> pages;

	public PreferencesDialog() {
		this(List.of(new LoadUIPrefs(messages.get("PreferencesDialog.Tab.LoadUI")),
				new RestSettings(messages.get("PreferencesDialog.Tab.Rest"))));
	}

	/**
	 * Takes the page list directly, in place of the two default pages.
	 */
	PreferencesDialog(List<Prefs> pages) {
		this.pages = pages;
	}

	public JTabbedPane createTabs(Settings settings) {
		JTabbedPane tabs = new JTabbedPane();
		for (Prefs page : pages) {
			tabs.addTab(page.getTitle(), page.getForm().getPanel());
			page.setFormValues(settings);
		}
		return tabs;
	}

	public boolean apply(Settings settings) throws Exception {
		boolean restartRequired = false;
		for (Prefs page : pages) {
			page.getFormValues(settings);
			// The loop never stops early: every page's values are read, and a single page that
			// needs a restart makes the result true.
			restartRequired |= page.isProductRestartRequired();
		}
		ApplicationEnvironment.saveSettings();
		return restartRequired;
	}

	public void show() {
		Settings settings = ApplicationEnvironment.getSettings();
		String title = messages.get("PreferencesDialog.Title");
		if (JOptionPane.showConfirmDialog(UISupport.getMainFrame(), createTabs(settings), title,
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
			return;
		}
		try {
			if (apply(settings)) {
				UISupport.showInfoMessage(messages.get("PreferencesDialog.RestartRequired"), title);
			}
		} catch (Exception e) {
			UISupport.showErrorMessage(e);
		}
	}
}
