/*
 * Edits a GraphQL request with a query editor stacked over a JSON variables editor, beside a JSON
 * response editor. Both request-side editors are bound through HttpRequestPropertyDocument to the
 * request's getter, setter and property name. Edits therefore reach the config, and changes fired
 * on the request show in the editor. buildContent uses getRequestEditor and getResponseEditor, so
 * it expects those editors to be built already. release frees the variables editor before the base
 * class releases the rest.
 */
package com.eviware.soapui.impl.graphql.panels.request;

import com.eviware.soapui.impl.graphql.GraphQLRequest;
import com.eviware.soapui.impl.support.components.ModelItemXmlEditor;
import com.eviware.soapui.impl.support.panels.AbstractHttpRequestDesktopPanel;
import com.eviware.soapui.impl.support.panels.HttpRequestPropertyDocument;
import com.eviware.soapui.support.UISupport;

import org.fife.ui.rsyntaxtextarea.SyntaxConstants;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

public class GraphQLRequestDesktopPanel extends AbstractHttpRequestDesktopPanel<GraphQLRequest, GraphQLRequest> {
	private ModelItemXmlEditor<?, ?> variablesEditor;

	public GraphQLRequestDesktopPanel(GraphQLRequest request) {
		super(request, request);
	}

	@Override
	protected ModelItemXmlEditor<?, ?> buildRequestEditor() {
		GraphQLRequest request = getRequest();
		ModelItemXmlEditor<?, ?> queryEditor = new AbstractHttpRequestMessageEditor<>(new HttpRequestPropertyDocument(
				request, GraphQLRequest.QUERY_PROPERTY, request::getQuery, request::setQuery));
		// The query text gets no syntax highlighting, while the variables and the response use the
		// JSON style.
		queryEditor.getTextArea().setSyntaxEditingStyle(SyntaxConstants.SYNTAX_STYLE_NONE);
		return queryEditor;
	}

	@Override
	protected ModelItemXmlEditor<?, ?> buildResponseEditor() {
		ModelItemXmlEditor<?, ?> responseEditor = buildResponseContentEditor();
		responseEditor.getTextArea().setSyntaxEditingStyle(SyntaxConstants.SYNTAX_STYLE_JSON);
		return responseEditor;
	}

	@Override
	protected JComponent buildContent() {
		GraphQLRequest request = getRequest();
		variablesEditor = new AbstractHttpRequestMessageEditor<>(new HttpRequestPropertyDocument(request,
				GraphQLRequest.VARIABLES_PROPERTY, request::getVariables, request::setVariables));
		variablesEditor.getTextArea().setSyntaxEditingStyle(SyntaxConstants.SYNTAX_STYLE_JSON);
		JSplitPane queryAndVariables = new JSplitPane(JSplitPane.VERTICAL_SPLIT, getRequestEditor(), variablesEditor);
		// A weight of 0.7 gives the query editor 70% of any extra height when the split is
		// resized, and the variables editor 30%.
		queryAndVariables.setResizeWeight(0.7);
		return UISupport.createHorizontalSplit(queryAndVariables, getResponseEditor());
	}

	@Override
	protected boolean release() {
		// variablesEditor is created only in buildContent, so release expects buildContent to have
		// run.
		variablesEditor.release();
		return super.release();
	}
}
