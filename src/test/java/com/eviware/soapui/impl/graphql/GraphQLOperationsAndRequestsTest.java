/*
 * Drives the GraphQL service actions without a user. A stub set of global dialogs answers each
 * name prompt from a queue, accepts every confirmation and turns any error message into a failure.
 * The first test adds, renames and deletes operations, then creates, renames, clones and deletes a
 * request. It saves and reloads the project and checks what is left. The second test registers the
 * GraphQL actions in a fresh registry and checks that a mutations group is offered the mutation
 * action but not the query action.
 */
package com.eviware.soapui.impl.graphql;

import com.eviware.soapui.impl.graphql.actions.GraphQLActions;
import com.eviware.soapui.impl.graphql.actions.operation.DeleteGraphQLOperationAction;
import com.eviware.soapui.impl.graphql.actions.operation.RenameGraphQLOperationAction;
import com.eviware.soapui.impl.graphql.actions.request.CloneGraphQLRequestAction;
import com.eviware.soapui.impl.graphql.actions.request.DeleteGraphQLRequestAction;
import com.eviware.soapui.impl.graphql.actions.request.RenameGraphQLRequestAction;
import com.eviware.soapui.impl.graphql.actions.service.AddNewGraphQLMutationToServiceAction;
import com.eviware.soapui.impl.graphql.actions.service.AddNewGraphQLQueryToServiceAction;
import com.eviware.soapui.impl.graphql.support.GraphQLImporter;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.SoapUIAction;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.x.dialogs.XDialogs;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GraphQLOperationsAndRequestsTest {
	/**
	 * Answers for prompt(), taken in order; each prompting action must have its answer queued just
	 * before it runs. poll() gives null once the queue is empty.
	 */
	private final Deque<String> answers = new ArrayDeque<>();

	@AfterEach
	void setDialogsBack() {
		// The dialogs are global through UISupport, so the stub is removed after each test and
		// never reaches other tests.
		UISupport.setDialogs(null);
	}

	@Test
	void operationsAndRequestsAreAddedRenamedClonedDeletedAndSaved(@TempDir Path dir) throws Exception {
		UISupport.setDialogs(new XDialogs() {
			public void showErrorMessage(String message) {
				// An error dialog fails the test with its message instead of being shown.
				throw new AssertionError(message);
			}

			public void showInfoMessage(String message, String title) {
			}

			// Every confirmation is accepted, so delete actions go ahead.
			public boolean confirm(String question, String title) {
				return true;
			}

			public String prompt(String question, String title, String value) {
				// Takes the next queued answer; the question, title and default value are ignored.
				return answers.poll();
			}
		});
		String project = dir.resolve("project.xml").toString();
		GraphQLService service = new GraphQLImporter(new WsdlProject(null, project))
				.importGraphQL(getClass().getResource("/graphql/library.graphql").toString(), "http://localhost:4000/graphql");

		// Name for the new query; the operation is then looked up by this name.
		answers.add("getBook");
		new AddNewGraphQLQueryToServiceAction().perform(service, null);
		GraphQLOperation query = service.getQueriesGroup().getOperationByName("getBook");
		answers.add("findBook");
		new RenameGraphQLOperationAction().perform(query, null);
		answers.add("addBook");
		new AddNewGraphQLMutationToServiceAction().perform(service, null);
		// The mutation added above is the group's only one, at index 0, so deleting it leaves the
		// group empty, as checked after the reload.
		new DeleteGraphQLOperationAction().perform(service.getMutationsGroup().getOperationAt(0), null);

		GraphQLRequest request = query.addNewRequest("Request 1");
		// A new request takes the endpoint given to the importer.
		assertEquals("http://localhost:4000/graphql", request.getEndpoint());
		request.setQuery("query($id: ID!) { book(id: $id) { title } }");
		request.setVariables("{\"id\":\"1\"}");
		// The request content is a JSON body: the query text as a string, and the variables parsed
		// into a JSON object rather than kept as a string.
		assertEquals("{\"query\":\"query($id: ID!) { book(id: $id) { title } }\",\"variables\":{\"id\":\"1\"}}",
				request.getRequestContent());
		answers.add("By id");
		new RenameGraphQLRequestAction().perform(request, null);
		// The clone is given the name the original already has; after the reload it is called By
		// id 2, so a clashing name gets a number appended.
		answers.add("By id");
		new CloneGraphQLRequestAction().perform(request, null);
		// The clone sits at index 1 and has its own id.
		assertNotEquals(request.getId(), query.getRequestAt(1).getId());
		// Deleting the original leaves only the clone, so the reloaded operation has one request.
		new DeleteGraphQLRequestAction().perform(request, null);

		service.getProject().save();
		// Loaded from the saved file, so the checks below see only what was written.
		GraphQLService reopened = (GraphQLService) WsdlProject.load(null, project).getInterfaceList().get(0);
		GraphQLOperation findBook = reopened.getQueriesGroup().getOperationAt(0);
		assertEquals("findBook", findBook.getName());
		assertEquals(0, reopened.getMutationsGroup().getOperationCount());
		assertEquals(1, findBook.getRequestCount());
		GraphQLRequest clone = (GraphQLRequest) findBook.getRequestAt(0);
		assertEquals("By id 2", clone.getName());
		// The clone carries the original's variables.
		assertEquals("{\"id\":\"1\"}", clone.getVariables());
	}

	@Test
	void groupActionsAreOfferedOnlyOnGroupsOfTheirKind() throws Exception {
		// A fresh registry, so it holds only the GraphQL actions registered next.
		SoapUIActionRegistry registry = new SoapUIActionRegistry();
		GraphQLActions.register(registry);
		GraphQLService service = new GraphQLImporter(new WsdlProject(null, null))
				.importGraphQL(getClass().getResource("/graphql/library.graphql").toString(), "");

		// Ids of the actions offered on the mutations group.
		List<String> onMutations = registry.getActionsFor(service.getMutationsGroup()).stream()
				.map(SoapUIAction::getId).collect(Collectors.toList());
		assertTrue(onMutations.contains("AddNewGraphQLMutationToOperationGroupAction"));
		assertFalse(onMutations.contains("AddNewGraphQLQueryToOperationGroupAction"));
	}
}
