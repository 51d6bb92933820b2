/*
 * Checks that starting the application with "-w" and a workspace file loads that workspace's
 * projects into the navigator tree. It also checks that the tree follows projects added later
 * through the shared workspace, and that closing saves both the workspace and the settings. The
 * test writes a two-project workspace with WorkspaceImpl, starts the application on it, inspects
 * the tree model, adds a third project, closes, and reads the saved file.
 */
package com.welvitro.ready;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.model.tree.SoapUITreeNode;
import com.eviware.soapui.model.workspace.Workspace;
import com.welvitro.ready.core.ApplicationEnvironment;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreeModel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ReadyApiMainTest {
	@TempDir
	Path dir;

	@Test
	void startOpensTheWorkspaceIntoTheNavigatorAndClosingSavesIt() throws Exception {
		// Points the settings file into the temp directory, so the check at the end can find it
		// there after close.
		System.setProperty("soapui.settings", dir.resolve("settings.xml").toString());
		String workspaceFile = dir.resolve("workspace.xml").toString();
		WorkspaceImpl prepared = new WorkspaceImpl(workspaceFile, null);
		prepared.createProject("Alpha", dir.resolve("alpha-soapui-project.xml").toFile());
		prepared.createProject("Beta", dir.resolve("beta-soapui-project.xml").toFile());
		// The workspace is saved before start, so start reads the two projects from disk.
		prepared.save(true, false);

		ReadyApiMain main = ReadyApiMain.start(new String[]{"-w", workspaceFile});

		TreeModel model = main.getNavigator().getMainTree().getModel();
		Object root = model.getRoot();
		assertEquals(2, model.getChildCount(root));
		Object alpha = model.getChild(root, 0);
		assertEquals("Alpha", alpha.toString());
		List<String> groups = new ArrayList<>();
		for (int i = 0; i < model.getChildCount(alpha); i++) {
			groups.add(model.getChild(alpha, i).toString());
		}
		assertEquals(List.of("APIs", "Functional tests", "Load tests", "Virtual services"), groups);
		// Index 1 is "Functional tests" in the group order asserted just above; its last child
		// must be the security tests group.
		SoapUITreeNode functional = (SoapUITreeNode) model.getChild(alpha, 1);
		assertEquals("Security tests", model.getChild(functional, model.getChildCount(functional) - 1).toString());

		// This is the workspace the navigator shows, so adding Gamma here grows the root from 2 to
		// 3 children without any reload.
		Workspace workspace = ApplicationEnvironment.getWorkspace();
		workspace.createProject("Gamma", dir.resolve("gamma-soapui-project.xml").toFile());
		assertEquals(3, model.getChildCount(root));
		// Close must report success, and the saved workspace must then name Gamma's project file.
		assertTrue(main.close());
		String saved = Files.readString(new File(workspaceFile).toPath());
		assertTrue(saved.contains("gamma-soapui-project.xml"), saved);
		assertTrue(new File(dir.toFile(), "settings.xml").exists());
	}
}
