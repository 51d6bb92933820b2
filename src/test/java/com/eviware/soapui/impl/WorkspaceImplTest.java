/*
 * Covers workspace persistence. A project is either created in the workspace or imported from a
 * classpath stream, an interface is added, and the workspace is saved. The workspace file is then
 * opened again. Each test checks that exactly one project comes back with the change made before
 * saving. The first test also checks the project's id and the interface type; the second checks
 * that the imported project's file sits in the workspace's directory.
 */
package com.eviware.soapui.impl;

import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.workspace.Workspace;
import com.eviware.soapui.model.workspace.WorkspaceFactory;
import com.eviware.soapui.support.onboarding.OnBoarding;
import com.eviware.soapui.support.types.StringToStringMap;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class WorkspaceImplTest {

	@Test
	void projectCreatedInWorkspaceIsReopenedWithItsInterfaces( @TempDir Path dir ) throws Exception {
		String workspaceFile = dir.resolve( "ws.xml" ).toString();
		// The factory returns the Workspace interface; the cast reaches createProject and save on
		// the implementation.
		WorkspaceImpl workspace = ( WorkspaceImpl )WorkspaceFactory.getInstance().openWorkspace( workspaceFile, new StringToStringMap() );
		WsdlProject project = workspace.createProject( "Shop", dir.resolve( "shop.xml" ).toFile() );
		project.addNewInterface( "Shop API", "graphql" );
		// The interface added after creation is only found after reopening if this save also
		// writes the project.
		workspace.save( false, false );

		Workspace reopened = WorkspaceFactory.getInstance().openWorkspace( workspaceFile, new StringToStringMap() );
		assertEquals( 1, reopened.getProjectCount() );
		WsdlProject loaded = ( WsdlProject )reopened.getProjectList().get( 0 );
		// The same id shows that the reopened project is the one saved, not a new project that
		// happens to share the name.
		assertEquals( project.getId(), loaded.getId() );
		AbstractInterface<?, ?> iface = loaded.getInterfaceByName( "Shop API" );
		assertNotNull( iface );
		assertEquals( "graphql", iface.getType() );
	}

	@Test
	void importedProjectIsKeptBesideTheWorkspaceFileWithItsChanges( @TempDir Path dir ) throws Exception {
		String workspaceFile = dir.resolve( "ws.xml" ).toString();
		WorkspaceImpl workspace = new WorkspaceImpl( workspaceFile, null );
		// The tutorial project comes from the classpath as a stream, so it has no file of its own
		// until the workspace saves it.
		WsdlProject imported = workspace.importProject( OnBoarding.class.getResourceAsStream( OnBoarding.TUTORIAL_PROJECT_PATH ) );
		imported.addNewInterface( "Added API", "graphql" );
		workspace.save( false, false );

		WorkspaceImpl reopened = new WorkspaceImpl( workspaceFile, null );
		assertEquals( 1, reopened.getProjectCount() );
		// The saved project's file lies in the temp directory, beside ws.xml.
		assertEquals( dir.toFile(), new File( reopened.getProjectList().get( 0 ).getPath() ).getParentFile() );
		assertNotNull( reopened.getProjectList().get( 0 ).getInterfaceByName( "Added API" ) );
	}
}
