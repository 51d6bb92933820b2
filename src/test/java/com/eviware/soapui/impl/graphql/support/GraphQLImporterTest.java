/*
 * Imports a GraphQL schema from a file URL into a project and checks the new service's name, type,
 * definition, endpoint and query and mutation groups. It then saves the project, deletes the
 * schema file and reloads. The reloaded service must still have its operations and give the schema
 * text from its cache.
 */
package com.eviware.soapui.impl.graphql.support;

import com.eviware.soapui.impl.graphql.GraphQLDefinitionContext;
import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GraphQLImporterTest {

	@Test
	void sdlFileGivesServiceWithGroupsThatComesBackWithoutTheFile(@TempDir Path dir) throws Exception {
		Path schema = dir.resolve("library.graphql");
		// The resource is copied to a real file so that it can be deleted later.
		try (InputStream in = getClass().getResourceAsStream("/graphql/library.graphql")) {
			Files.copy(in, schema);
		}
		WsdlProject project = new WsdlProject(null, dir.resolve("project.xml").toString());
		String url = schema.toUri().toURL().toString();

		GraphQLService service = new GraphQLImporter(project).importGraphQL(url, "http://localhost:4000/graphql");

		assertEquals(1, project.getInterfaceList().size());
		// The service is named after the file without its .graphql extension: library.graphql
		// gives library.
		assertEquals("library", service.getName());
		assertEquals("graphql", service.getConfig().getType());
		assertEquals(url, service.getDefinition());
		assertArrayEquals(new String[]{"http://localhost:4000/graphql"}, service.getEndpoints());
		assertEquals("Queries", service.getQueriesGroup().getName());
		assertTrue(service.getQueriesGroup().isQueryGroup());
		assertTrue(service.getMutationsGroup().isMutationGroup());

		project.save();
		// With the file gone, anything read after the reload must come from the saved project.
		Files.delete(schema);
		WsdlProject reopened = WsdlProject.load(null, dir.resolve("project.xml").toString());
		GraphQLService again = (GraphQLService) reopened.getInterfaceByName("library");
		assertEquals(2, again.getOperationCount());
		GraphQLDefinitionContext context = (GraphQLDefinitionContext) again.getDefinitionContext();
		// isCached together with content holding type Book shows that the schema text was stored
		// in the project.
		assertTrue(context.isCached());
		assertTrue(context.getInterfaceDefinition().getContent().contains("type Book"));
	}
}
