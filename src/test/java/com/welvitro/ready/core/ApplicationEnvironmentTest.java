package com.welvitro.ready.core;

import com.eviware.soapui.DefaultSoapUICore;
import com.eviware.soapui.impl.WorkspaceImpl;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Options;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ApplicationEnvironmentTest {

    @Test
    void projectPasswordsFromCommandLineReachTheWorkspace(@TempDir Path dir) throws Exception {
        Options options = new Options().addOption("w", true, "workspace").addOption("p", true, "project:password");
        String workspaceFile = dir.resolve("ws.xml").toString();
        CommandLine cmd = new DefaultParser().parse(options,
                new String[] {"-w", workspaceFile, "-p", "Shop:se:cret", "-p", "Plain"});

        assertTrue(ApplicationEnvironment.processCommandLineArgs(cmd));
        ApplicationEnvironment.setSoapUICore(new DefaultSoapUICore(dir.resolve("settings.xml").toFile()));
        WorkspaceImpl workspace = (WorkspaceImpl) ApplicationEnvironment.createWorkspace();

        assertEquals(workspaceFile, workspace.getPath());
        assertEquals("se:cret", workspace.getProjectPassword("Shop"));
        assertNull(workspace.getProjectPassword("Plain"));
        assertEquals(workspaceFile, ApplicationEnvironment.getSettings().getString(ApplicationEnvironment.CURRENT_SOAPUI_WORKSPACE, null));
    }
}
