/*
 * Checks that a REST resource and its child resource, expanded in the navigator and then deleted,
 * no longer appear in the workspace file saved on close. A project with the nested resources is
 * created and saved together with its workspace first. The full application is then started on
 * that workspace file, so the items used are the ones it loaded. Expanding the child's path on the
 * event thread marks both it and its parent as expanded, and both are deleted before the
 * application closes.
 */
package com.welvitro.ready;

import com.eviware.soapui.impl.WorkspaceImpl;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.rest.RestService;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.welvitro.ready.core.ApplicationEnvironment;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DeletedItemExpansionTest {
	@TempDir
	Path dir;

	@Test
	void deletedExpandedResourcesAreNoLongerSavedAsExpanded() throws Exception {
		System.setProperty("soapui.settings", dir.resolve("settings.xml").toString());
		String workspaceFile = dir.resolve("workspace.xml").toString();
		WorkspaceImpl prepared = new WorkspaceImpl(workspaceFile, null);
		WsdlProject project = prepared.createProject("Library", dir.resolve("library-soapui-project.xml").toFile());
		((RestService) project.addNewInterface("Library API", "rest")).addNewResource("Loans", "/loans").addNewChildResource("Loan", "{loanId}").addNewMethod("Get loan");
		project.save();
		prepared.save(true, false);

		ReadyApiMain main = ReadyApiMain.start(new String[]{"-w", workspaceFile});
		WorkspaceImpl workspace = (WorkspaceImpl) ApplicationEnvironment.getWorkspace();
		RestService service = (RestService) workspace.getProjectList().get(0).getInterfaceByName("Library API");
		RestResource loans = service.getResourceList().get(0);
		RestResource loan = loans.getChildResourceList().get(0);
		// Ids are kept in locals so they can be searched for in the saved file once the items are
		// gone.
		String loansId = loans.getId();
		String loanId = loan.getId();
		JTree tree = main.getNavigator().getMainTree();
		SwingUtilities.invokeAndWait(() -> tree.expandPath(main.getNavigator().getTreePath(loan)));
		assertTrue(workspace.getItemExpandState(loan) && workspace.getItemExpandState(loans));
		SwingUtilities.invokeAndWait(() -> {
			loans.deleteChildResource(loan);
			service.deleteResource(loans);
		});
		// An empty task after the deletions lets any events they queued run before close.
		SwingUtilities.invokeAndWait(() -> {
		});

		// close returns true here, and the workspace file it writes is read back as text to search
		// for the two ids.
		assertTrue(main.close());
		String saved = Files.readString(Path.of(workspaceFile));
		assertFalse(saved.contains(loanId), saved);
		assertFalse(saved.contains(loansId), saved);
	}
}
