/*
 * Builds the schema panel for an imported GraphQL service and checks the labels of its tree. An
 * anonymous subclass exposes the panel's root node. The first test uses a schema file that has
 * many kinds of definition and checks the top-level nodes and several of their children. The
 * second writes a schema with no schema block and checks that the Query and Mutation types still
 * give the Queries and Mutations nodes.
 */
package com.eviware.soapui.impl.graphql.panels.service;

import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.graphql.support.GraphQLImporter;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import static org.junit.jupiter.api.Assertions.assertEquals;

class GraphQLSchemaContentPanelTest
{

	@Test
	void schemaTreeListsTheKindsAndTypesOfTheSdl() throws Exception
	{
		String url = getClass().getResource( "/graphql/library.graphql" ).toString();
		GraphQLService service = new GraphQLImporter( new WsdlProject( null, null ) ).importGraphQL( url, "" );

		// The anonymous subclass only adds root(), which returns the panel's rootNode so the test
		// can walk the tree.
		DefaultMutableTreeNode root = new GraphQLSchemaContentPanel( service )
		{
			DefaultMutableTreeNode root()
			{
				return rootNode;
			}
		}.root();

		// The top-level nodes come in this fixed order, so the children below are reached by
		// index: 1 Queries, 3 Types, 4 Scalars, 7 Enumeration, 9 Directives.
		assertEquals( List.of( "Schema", "Queries", "Mutations", "Types", "Scalars", "Interfaces", "Union", "Enumeration",
				"Input", "Directives" ), names( root ) );
		assertEquals( List.of( "book", "search" ), names( root.getChildAt( 1 ) ) );
		// Query and Mutation also appear under Types, next to Book.
		assertEquals( List.of( "Book", "Query", "Mutation" ), names( root.getChildAt( 3 ) ) );
		assertEquals( List.of( "Date" ), names( root.getChildAt( 4 ) ) );
		assertEquals( List.of( "Genre" ), names( root.getChildAt( 7 ) ) );
		assertEquals( List.of( "auth" ), names( root.getChildAt( 9 ) ) );
	}

	@Test
	void withoutSchemaBlockTheDefaultRootTypesHoldTheOperations( @TempDir Path dir ) throws Exception
	{
		Path sdl = dir.resolve( "shelf.graphql" );
		// Only a Query and a Mutation type, with no schema block.
		Files.writeString( sdl, "type Query { book: String }\ntype Mutation { addBook: String }\n" );
		GraphQLService service = new GraphQLImporter( new WsdlProject( null, null ) ).importGraphQL( sdl.toUri().toString(), "" );

		DefaultMutableTreeNode root = new GraphQLSchemaContentPanel( service )
		{
			DefaultMutableTreeNode root()
			{
				return rootNode;
			}
		}.root();

		// Only three top-level nodes here and Queries moves to index 0, so which nodes appear
		// depends on what the schema holds.
		assertEquals( List.of( "Queries", "Mutations", "Types" ), names( root ) );
		assertEquals( List.of( "book" ), names( root.getChildAt( 0 ) ) );
	}

	/**
	 * Labels of a node's direct children in order, taken from each child's toString().
	 */
	private static List<String> names( TreeNode node )
	{
		List<String> names = new ArrayList<>();
		for( int i = 0; i < node.getChildCount(); i++ )
		{
			names.add( node.getChildAt( i ).toString() );
		}
		return names;
	}
}
