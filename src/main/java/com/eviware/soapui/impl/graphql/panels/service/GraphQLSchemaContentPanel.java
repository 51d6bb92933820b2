/*
 * Parses a GraphQL schema document with graphql-java and fills the inherited inspection tree's
 * rootNode with one group node per kind of definition. Each child node points at the source line
 * of its definition. initInspectionTree drives the work: it resolves the query, mutation and
 * subscription root types, then calls the map methods in a fixed order, and that order is the
 * order the groups appear in the tree. Each map method adds its group only when it has something
 * to show, so an empty kind leaves no empty folder.
 */
package com.eviware.soapui.impl.graphql.panels.service;

import com.eviware.soapui.impl.graphql.GraphQLService;
import com.eviware.soapui.impl.graphql.utils.GraphQLUtils;
import com.eviware.soapui.impl.support.panels.AbstractDefinitionContentPanel;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;

import graphql.language.DirectiveDefinition;
import graphql.language.EnumTypeDefinition;
import graphql.language.FieldDefinition;
import graphql.language.InputObjectTypeDefinition;
import graphql.language.InterfaceTypeDefinition;
import graphql.language.Node;
import graphql.language.ObjectTypeDefinition;
import graphql.language.OperationTypeDefinition;
import graphql.language.ScalarTypeDefinition;
import graphql.language.SchemaDefinition;
import graphql.language.TypeDefinition;
import graphql.language.UnionTypeDefinition;
import graphql.schema.idl.ScalarInfo;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.tree.DefaultMutableTreeNode;

public class GraphQLSchemaContentPanel extends AbstractDefinitionContentPanel<GraphQLService>
{
	private static final MessageSupport messages = MessageSupport.getMessages( GraphQLSchemaContentPanel.class );

	public GraphQLSchemaContentPanel( GraphQLService modelItem )
	{
		super( modelItem, null );
	}

	@Override
	protected JLabel getHelpLinkLabel()
	{
		return UISupport.createLabelLink( "/apis/organize/graphql.html",
				messages.get( "GraphQLDefinitionContentPanel.LearnAbout" ) );
	}

	@Override
	public String getViewName()
	{
		return "";
	}

	@Override
	protected boolean isResetCaretPosition()
	{
		return false;
	}

	@Override
	protected void initInspectionTree( String url, String content )
	{
		// Every later step reads this one registry. The schema block is optional, so
		// schemaDefinition may be null, and each consumer handles that case.
		TypeDefinitionRegistry definitionRegistry = GraphQLUtils.getGraphQLDefinition( content );
		SchemaDefinition schemaDefinition = definitionRegistry.schemaDefinition().orElse( null );
		mapSchema( schemaDefinition );
		ObjectTypeDefinition queryTypeDefinition =
				getOperationTypeDefinitionByName( definitionRegistry, schemaDefinition, "query" );
		ObjectTypeDefinition mutationTypeDefinition =
				getOperationTypeDefinitionByName( definitionRegistry, schemaDefinition, "mutation" );
		ObjectTypeDefinition subscriptionTypeDefinition =
				getOperationTypeDefinitionByName( definitionRegistry, schemaDefinition, "subscription" );
		// Root operation types are also ObjectTypeDefinitions, so a type such as Query is listed
		// here by its fields and again under Types below.
		mapOperationsType( queryTypeDefinition, "Queries" );
		mapOperationsType( mutationTypeDefinition, "Mutations" );
		mapOperationsType( subscriptionTypeDefinition, "Subscriptions" );
		mapTypes( definitionRegistry.getTypes( ObjectTypeDefinition.class ), "Types" );
		mapScalars( definitionRegistry );
		mapTypes( definitionRegistry.getTypes( InterfaceTypeDefinition.class ), "Interfaces" );
		mapTypes( definitionRegistry.getTypes( UnionTypeDefinition.class ), "Union" );
		mapTypes( definitionRegistry.getTypes( EnumTypeDefinition.class ), "Enumeration" );
		mapTypes( definitionRegistry.getTypes( InputObjectTypeDefinition.class ), "Input" );
		mapDirectives( definitionRegistry );
	}

	/**
	 * Resolves a root operation type. Without a schema block it capitalises the first letter and
	 * looks that name up, so "mutation" finds "Mutation", and returns the result only if it is an
	 * object type. With a schema block it follows the entry whose operation name equals name, so
	 * mutation: MyMutations leads to the type MyMutations. A missing entry, or a target absent
	 * from the registry, yields null.
	 */
	private ObjectTypeDefinition getOperationTypeDefinitionByName( TypeDefinitionRegistry definitionRegistry,
			SchemaDefinition schemaDefinition, String name )
	{

		if( schemaDefinition == null )
		{
			TypeDefinition defaultType = definitionRegistry.types()
					.get( Character.toUpperCase( name.charAt( 0 ) ) + name.substring( 1 ) );
			return defaultType instanceof ObjectTypeDefinition ? ( ObjectTypeDefinition )defaultType : null;
		}
		OperationTypeDefinition operationTypeDefinition = schemaDefinition.getOperationTypeDefinitions().stream()
				.filter( ( definition ) -> definition.getName().equals( name ) ).findFirst().orElse( null );

		if( operationTypeDefinition != null )
		{
			return ( ObjectTypeDefinition )definitionRegistry.types().get( operationTypeDefinition.getTypeName().getName() );
		}
		return null;
	}

	private void mapSchema( SchemaDefinition schemaDefinition )
	{
		if( schemaDefinition == null )
		{
			return;
		}
		// The schema node and its children carry the schema block's own lines, so selecting query
		// under it goes to the query: entry, not to the root type.
		DefaultMutableTreeNode schemaNode =
				new DefaultMutableTreeNode( new BaseInspectItem( "Schema", "", 0, getLineNumber( schemaDefinition ) ) );
		rootNode.add( schemaNode );
		for( OperationTypeDefinition typeDefinition : schemaDefinition.getOperationTypeDefinitions() )
		{
			DefaultMutableTreeNode operationNode = new DefaultMutableTreeNode( new BaseInspectItem( typeDefinition.getName(),
					"", 0, getLineNumber( typeDefinition ) ) );
			schemaNode.add( operationNode );
		}
	}

	/**
	 * Adds a group placed at the root type's line, with one child per field. For example, a Query
	 * type with fields user and users gives Queries > user, users. A null type means no such
	 * operation exists and adds nothing.
	 */
	private void mapOperationsType( ObjectTypeDefinition objectType, String name )
	{
		if( objectType == null )
		{
			return;
		}
		DefaultMutableTreeNode operationsNode =
				new DefaultMutableTreeNode( new BaseInspectItem( name, "", 0, getLineNumber( objectType ) ) );
		rootNode.add( operationsNode );
		for( FieldDefinition fieldDefinition : objectType.getFieldDefinitions() )
		{
			DefaultMutableTreeNode operationNode = new DefaultMutableTreeNode(
					new BaseInspectItem( fieldDefinition.getName(), "", 0, getLineNumber( fieldDefinition ) ) );
			operationsNode.add( operationNode );
		}
	}

	private void mapTypes( List<? extends TypeDefinition> typeDefinitions, String name )
	{
		if( typeDefinitions == null || typeDefinitions.isEmpty() )
		{
			return;
		}
		// The group node gets -1 in place of a line because it stands for many definitions at
		// once.
		DefaultMutableTreeNode typesNode = new DefaultMutableTreeNode( new BaseInspectItem( name, "", 0, -1 ) );
		rootNode.add( typesNode );

		for( TypeDefinition typeDefinition : typeDefinitions )
		{
			DefaultMutableTreeNode typeNode = new DefaultMutableTreeNode(
					new BaseInspectItem( typeDefinition.getName(), "", 0, getLineNumber( typeDefinition ) ) );
			typesNode.add( typeNode );
		}
	}

	private void mapScalars( TypeDefinitionRegistry definitionRegistry )
	{
		// The removal below works on this collection, which is then iterated. If only standard
		// scalars such as String or Int remain, nothing is left and no group is added.
		Collection<ScalarTypeDefinition> scalars = definitionRegistry.scalars().values();
		// only custom scalars are shown
		scalars.removeAll( ScalarInfo.STANDARD_SCALAR_DEFINITIONS.values() );
		if( scalars.isEmpty() )
		{
			return;
		}
		DefaultMutableTreeNode scalarsNode =
				new DefaultMutableTreeNode( new BaseInspectItem( "Scalars", "", 0, -1 ) );
		rootNode.add( scalarsNode );

		for( ScalarTypeDefinition scalarDefinition : scalars )
		{
			DefaultMutableTreeNode scalarNode = new DefaultMutableTreeNode(
					new BaseInspectItem( scalarDefinition.getName(), "", 0, getLineNumber( scalarDefinition ) ) );
			scalarsNode.add( scalarNode );
		}
	}

	private void mapDirectives( TypeDefinitionRegistry definitionRegistry )
	{
		Map<String, DirectiveDefinition> directiveDefinitions = definitionRegistry.getDirectiveDefinitions();
		// A document without directive definitions adds no Directives group.
		if( directiveDefinitions == null || directiveDefinitions.isEmpty() )
		{
			return;
		}
		DefaultMutableTreeNode directivesNode = new DefaultMutableTreeNode( new BaseInspectItem( "Directives", "", 0, -1 ) );
		rootNode.add( directivesNode );
		for( DirectiveDefinition directive : directiveDefinitions.values() )
		{
			DefaultMutableTreeNode directiveNode =
					new DefaultMutableTreeNode( new BaseInspectItem( directive.getName(), "", 0, getLineNumber( directive ) ) );
			directivesNode.add( directiveNode );
		}
	}

	private int getLineNumber( Node namedNode )
	{
		return namedNode.getSourceLocation().getLine() - 1;
	}

}
