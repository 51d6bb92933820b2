package com.eviware.soapui.impl.support.definition;

import java.util.List;

/**
 * The parts of a definition kept with the project, so it can be read again without its original files.
 */
public interface DefinitionCache
{
	boolean validate();

	void update( DefinitionLoader loader ) throws Exception;

	List<InterfaceDefinitionPart> getDefinitionParts() throws Exception;

	InterfaceDefinitionPart getRootPart();
}
