package com.eviware.soapui.environmentspec;

import com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecConfig;
import com.eviware.soapui.config.BasicAuthEntryConfig;
import com.eviware.soapui.config.GraphQLServiceConfig;
import com.eviware.soapui.config.SoapuiProjectDocumentConfig;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class DefaultAuthProfileHolderTest {
	@TempDir
	Path tempDir;

	private static class ServiceConfigAdapter extends DefaultAuthProfileHolderConfigAdapter<GraphQLServiceConfig> {
		ServiceConfigAdapter(GraphQLServiceConfig config) {
			super(config);
		}

		@Override
		protected AuthProfileHolderEnvironmentSpecConfig getEnvironmentSpec() {
			return getConfig().getEnvironmentSpec();
		}

		@Override
		protected AuthProfileHolderEnvironmentSpecConfig addNewEnvironmentSpec() {
			return getConfig().addNewEnvironmentSpec();
		}
	}

	@Test
	void authProfileOfAServiceSurvivesSaveAndReload() throws Exception {
		SoapuiProjectDocumentConfig document = SoapuiProjectDocumentConfig.Factory.newInstance();
		document.addNewSoapuiProject();
		BasicAuthEntryConfig entry = document.getSoapuiProject().addNewAuthRepository().addNewBasicAuthEntry();
		entry.setName("Basic profile");
		GraphQLServiceConfig service = (GraphQLServiceConfig) document.getSoapuiProject().addNewInterface()
				.changeType(GraphQLServiceConfig.type);
		DefaultAuthProfileHolder<Object> holder = new DefaultAuthProfileHolder<>(null, new ServiceConfigAdapter(service));
		assertNull(holder.getAuthProfile());
		holder.setAuthProfile("No Authorization");
		holder.setAuthProfile("Basic profile");

		File file = tempDir.resolve("project.xml").toFile();
		document.save(file);
		SoapuiProjectDocumentConfig reloaded = SoapuiProjectDocumentConfig.Factory.parse(file);

		GraphQLServiceConfig reloadedService = (GraphQLServiceConfig) reloaded.getSoapuiProject().getInterfaceArray(0);
		assertEquals(1, reloadedService.getEnvironmentSpec().sizeOfEntryArray());
		assertEquals("Basic profile",
				new DefaultAuthProfileHolder<>(null, new ServiceConfigAdapter(reloadedService)).getAuthProfile());
		assertEquals("Basic profile",
				reloaded.getSoapuiProject().getAuthRepository().getBasicAuthEntryArray(0).getName());
	}
}
