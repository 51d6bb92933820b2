/*
 * Saves a project that holds two auth profiles, one of them chosen by a GraphQL service, then
 * loads it again from the file. The reloaded project must keep the service's choice, both entries
 * and the description. Reusing an existing profile name must be refused, even for another kind of
 * auth.
 */
package com.eviware.soapui.impl.AuthRepository;

import com.eviware.soapui.config.AuthRepositoryConfig;
import com.eviware.soapui.impl.AuthRepository.DataEntry.BaseDataEntry;
import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class AuthRepositoryTest
{
	@TempDir
	Path dir;

	@Test
	void authProfileIsSavedWithTheProjectAndComesBack() throws Exception
	{
		String file = dir.resolve( "project.xml" ).toString();
		WsdlProject project = new WsdlProject( null, file );
		// addNewEntry takes the profile name and a method reference that creates the typed config
		// entry, here a basic-auth one.
		BaseDataEntry entry = project.getAuthRepository().addNewEntry( "Basic profile", AuthRepositoryConfig::addNewBasicAuthEntry );
		entry.setDescription( "for the test server" );
		project.getAuthRepository().addNewEntry( "Token", AuthRepositoryConfig::addNewOAuth20AuthEntry );
		( ( GraphQLService )project.addNewInterface( "API", "graphql" ) ).getAuthProfileHolder().setAuthProfile( "Basic profile" );
		// The project was created with a file path, so save writes it there for the load below.
		project.save();

		WsdlProject reopenedProject = WsdlProject.load( null, file );
		// The service keeps its chosen profile by name, and that name must survive the reload.
		assertEquals( "Basic profile",
				( ( GraphQLService )reopenedProject.getInterfaceByName( "API" ) ).getAuthProfileHolder().getAuthProfile() );
		AuthRepository reopened = reopenedProject.getAuthRepository();
		assertEquals( 2, reopened.getEntryList().size() );
		assertEquals( "for the test server", reopened.getEntry( "Basic profile" ).getDescription() );
		// The name Token is already in use, so adding it again throws IllegalArgumentException
		// even with a digest entry; names are unique across all auth kinds.
		assertThrows( IllegalArgumentException.class,
				() -> reopened.addNewEntry( "Token", AuthRepositoryConfig::addNewDigestAuthEntry ) );
	}
}
