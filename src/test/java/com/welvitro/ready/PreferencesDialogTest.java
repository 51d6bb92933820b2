/*
 * Checks that applying the preferences dialog copies a value typed into the LoadUI tab into the
 * settings and writes it to the settings file. The dialog is built with only that tab, its tabs
 * are created from the current settings, and a thread count is then set in the tab's form as if
 * typed.
 */
package com.welvitro.ready;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.eviware.soapui.DefaultSoapUICore;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.settings.UISettings;
import com.eviware.soapui.support.types.StringToStringMap;
import com.welvitro.actions.LoadUIPrefs;
import com.welvitro.ready.core.ApplicationEnvironment;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PreferencesDialogTest {
	@TempDir
	Path dir;

	@Test
	void okStoresLoadUIValuesAndSavesSettings() throws Exception {
		File settingsFile = dir.resolve("settings.xml").toFile();
		ApplicationEnvironment.setSoapUICore(new DefaultSoapUICore(settingsFile));
		Settings settings = ApplicationEnvironment.getSettings();
		LoadUIPrefs loadUI = new LoadUIPrefs("LoadUI");
		PreferencesDialog dialog = new PreferencesDialog(List.of(loadUI));
		dialog.createTabs(settings);
		StringToStringMap typed = new StringToStringMap();
		typed.put(LoadUIPrefs.MAX_THREADS_PROPERTY, "250");
		loadUI.getForm().setValues(typed);

		// apply returns false here; the value must then be readable both from the live settings
		// and from a new core that loads the same file, which shows it was saved.
		assertFalse(dialog.apply(settings));

		assertEquals("250", settings.getString(UISettings.LOADUI_MAX_THREADS_PROPERTY, null));
		assertEquals("250", new DefaultSoapUICore(settingsFile).getSettings()
				.getString(UISettings.LOADUI_MAX_THREADS_PROPERTY, null));
	}
}
