/*
 * Adds GraphQL query text and variables text, each as a plain string getter and setter pair, to
 * the HTTP request contract.
 */
package com.eviware.soapui.impl.graphql;

import com.eviware.soapui.config.GraphQLBaseRequestConfig;
import com.eviware.soapui.impl.support.http.HttpRequestInterface;

public interface GraphQLRequestInterface<T extends GraphQLBaseRequestConfig> extends HttpRequestInterface<T> {
    String getVariables();

    void setVariables(String variables);

    String getQuery();

    void setQuery(String query);
}
