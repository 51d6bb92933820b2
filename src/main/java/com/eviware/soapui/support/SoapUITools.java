/*
 * Helpers that build default names from bundle texts and prompt for new object names, returning
 * the answer trimmed or null when cancelled.
 */
package com.eviware.soapui.support;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.workspace.Workspace;

import java.util.List;

public class SoapUITools {
	private static final MessageSupport messages = MessageSupport.getMessages(SoapUITools.class);

	public static String generateNameForCopyObject(String name) {
		return String.format(messages.get("SoapUITools.CopyName"), name);
	}

	public static String askUserForNewProjectName(String title, Workspace workspace) {
		List<? extends ModelItem> projects = workspace.getProjectList();
		// The suggested name always carries a number, starting at 1 and skipping numbers already
		// used by the workspace's projects.
		String name = ModelItemNamer.createName(messages.get("SoapUITools.NewProjectName"), projects);
		return askUserForNewObjectName(messages.get("SoapUITools.NewProjectQuestion"), title, name);
	}

	public static String askUserForNewObjectName(String question, String title, String defaultName) {
		String name = UISupport.prompt(question, title, defaultName);
		return name == null ? null : name.trim();
	}
}
