package com.eviware.soapui.impl.support.definition;

/**
 * Reads the parts of a definition (the root and the files it refers to) by URL.
 */
public interface DefinitionLoader {
    String loadDefinition(String url) throws Exception;

    String getBaseURI();

    boolean isAborted();

    void abort();
}
