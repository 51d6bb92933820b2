/*
 * Builds Swagger 2 and OpenAPI 3 definition panels from cached service definitions and checks the
 * tree outline each one produces. It also checks that a truncated JSON document fails to load for
 * both definition types. newService is called first: it loads the definition into the service's
 * definition context and asserts that it is cached before any panel is created. child and
 * childNames then walk the panel's DefaultMutableTreeNode outline by each node's user object text.
 */
package com.eviware.soapui.impl.support.panels;

import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.rest.panels.service.OpenAPIv3DefinitionContentPanel;
import com.eviware.soapui.impl.rest.panels.service.Swagger2DefinitionContentPanel;
import com.eviware.soapui.impl.support.definition.support.InvalidDefinitionException;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DefinitionContentPanelTest
{
	/**
	 * Definition-type identifiers given to setDefinitionType, which choose how the service reads
	 * its definition file.
	 */
	private static final String SWAGGER2 = "https://swagger.io/swagger2/specification";
	private static final String OPENAPI3 = "https://swagger.io/openapiv3/specification";

	@Test
	void swagger2FileWithExternalReferenceIsKeptAndOutlined( @TempDir Path dir ) throws Exception
	{
		// The referenced schema must exist while the definition is loaded, because petstore.json
		// points to it through a relative $ref.
		Files.writeString( dir.resolve( "pet.json" ), "{\"type\":\"object\",\"properties\":{\"name\":{\"type\":\"string\"}}}" );
		Path file = dir.resolve( "petstore.json" );
		Files.writeString( file, "{\n \"swagger\": \"2.0\",\n \"info\": {\"title\": \"Pets\", \"version\": \"1\"},\n"
				+ " \"basePath\": \"/v2\",\n \"paths\": {\n  \"/pets\": {\n   \"get\": {\"responses\": {\"200\": {\"description\": \"ok\","
				+ " \"schema\": {\"$ref\": \"pet.json\"}}}}\n  },\n  \"/pets/{petId}\": {\n   \"delete\": {\"responses\": {\"204\": {\"description\": \"gone\"}}}\n  }\n }\n}\n" );
		RestServiceEx service = newService( SWAGGER2, file );
		// The referenced file is deleted only after newService has cached the definition, so the
		// panel below has to be built without reading that file again.
		Files.delete( dir.resolve( "pet.json" ) );

		Swagger2DefinitionContentPanel panel = new Swagger2DefinitionContentPanel( service, null );

		// Two tabs are expected: the main document and the referenced schema, which stays a
		// separate part even though its file is gone.
		assertEquals( 2, panel.partTabs.getTabCount() );
		assertEquals( List.of( "/pets", "/pets/{petId}" ), childNames( child( panel.rootNode, "paths" ) ) );
		// Only get appears under /pets, because the delete operation belongs to /pets/{petId}, so
		// operations are grouped under their own path.
		assertEquals( List.of( "get" ), childNames( child( child( panel.rootNode, "paths" ), "/pets" ) ) );
	}

	@Test
	void openApi3YamlIsOutlinedWithItsPathsAndSchemas( @TempDir Path dir ) throws Exception
	{
		Path file = dir.resolve( "api.yaml" );
		Files.writeString( file, "openapi: 3.0.1\ninfo:\n  title: Shop\n  version: '1'\npaths:\n  /orders:\n    post:\n"
				+ "      responses:\n        '201':\n          description: created\n  /orders/{id}:\n    get:\n"
				+ "      responses:\n        '200':\n          description: ok\ncomponents:\n  schemas:\n    Order:\n      type: object\n" );
		RestServiceEx service = newService( OPENAPI3, file );

		OpenAPIv3DefinitionContentPanel panel = new OpenAPIv3DefinitionContentPanel( service, null );

		assertEquals( List.of( "/orders", "/orders/{id}" ), childNames( child( panel.rootNode, "paths" ) ) );
		assertEquals( List.of( "Order" ), childNames( child( child( panel.rootNode, "components" ), "schemas" ) ) );
	}

	@Test
	void brokenDefinitionIsReportedAsInvalid( @TempDir Path dir ) throws Exception
	{
		Path file = dir.resolve( "broken.json" );
		// The array and the object are both left unclosed, so this text cannot be parsed as JSON
		// by either definition type.
		Files.writeString( file, "{\"paths\": [1, 2" );
		WsdlProject project = new WsdlProject( null, null );
		// Each definition type gets its own service in one shared project, and both point at the
		// same broken file.
		for( String type : new String[]{SWAGGER2, OPENAPI3} )
		{
			RestServiceEx service = ( RestServiceEx )project.addNewInterface( "Broken", "rest_ex" );
			service.setDefinitionType( type );
			service.setDefinitionUrl( file.toString() );
			// The type is passed as the failure message, so a failing run shows which definition
			// type loaded the broken file without an error.
			assertThrows( InvalidDefinitionException.class,
					() -> service.getDefinitionContext().setDefinition( file.toString(), true ), type );
		}
	}

	/**
	 * Each call creates a new project with no file behind it. The isCached assertion is the
	 * precondition both panel constructors rely on.
	 */
	private static RestServiceEx newService( String type, Path file ) throws Exception
	{
		RestServiceEx service = ( RestServiceEx )new WsdlProject( null, null ).addNewInterface( "API", "rest_ex" );
		service.setDefinitionType( type );
		service.setDefinitionUrl( file.toString() );
		service.getDefinitionContext().setDefinition( file.toString(), true );
		assertTrue( service.getDefinitionContext().isCached() );
		return service;
	}

	/**
	 * Returns the first direct child whose user object text equals name, checked in index order.
	 * If none matches, it fails with the names that were found.
	 */
	private static DefaultMutableTreeNode child( DefaultMutableTreeNode node, String name )
	{
		for( int i = 0; i < node.getChildCount(); i++ )
		{
			DefaultMutableTreeNode child = ( DefaultMutableTreeNode )node.getChildAt( i );
			if( child.getUserObject().toString().equals( name ) )
			{
				return child;
			}
		}
		throw new AssertionError( "No node " + name + " in " + childNames( node ) );
	}

	/**
	 * Names are collected in child index order, so the list equality checks above also check the
	 * order of the outline.
	 */
	private static List<String> childNames( DefaultMutableTreeNode node )
	{
		List<String> names = new ArrayList<>();
		for( int i = 0; i < node.getChildCount(); i++ )
		{
			names.add( ( ( DefaultMutableTreeNode )node.getChildAt( i ) ).getUserObject().toString() );
		}
		return names;
	}
}
