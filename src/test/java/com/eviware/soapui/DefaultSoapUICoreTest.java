package com.eviware.soapui;

import com.eviware.soapui.model.settings.Settings;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DefaultSoapUICoreTest {

    @Test
    void settingsSavedToTheSettingsFileAreReadBackAndImported(@TempDir Path dir) throws Exception {
        File file = dir.resolve("settings.xml").toFile();
        System.setProperty(DefaultSoapUICore.SETTINGS_FILE_PROPERTY, file.getPath());
        SoapUICore core;
        try {
            core = DefaultSoapUICore.createDefault();
        } finally {
            System.clearProperty(DefaultSoapUICore.SETTINGS_FILE_PROPERTY);
        }
        core.getSettings().setString("ws", "/tmp/ws.xml");
        core.getSettings().setBoolean("flag", true);
        core.getSettings().setLong("minutes", 5);
        assertEquals(file.getAbsolutePath(), core.saveSettings());

        Settings read = new DefaultSoapUICore(file).getSettings();
        assertEquals("/tmp/ws.xml", read.getString("ws", null));
        assertTrue(read.getBoolean("flag", false));
        assertEquals(5, read.getLong("minutes", 0));
        assertFalse(read.isSet("other"));

        DefaultSoapUICore fresh = new DefaultSoapUICore(dir.resolve("fresh.xml").toFile());
        fresh.getSettings().setString("ws", "old");
        fresh.importSettings(file);
        assertEquals("/tmp/ws.xml", fresh.getSettings().getString("ws", null));
        assertEquals(5, fresh.getSettings().getLong("minutes", 0));
    }
}
