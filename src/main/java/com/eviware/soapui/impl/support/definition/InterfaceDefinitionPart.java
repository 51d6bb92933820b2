/*
 * Value holding one definition document: its address, its text and whether it is the root part
 * from which other parts are reached.
 */
package com.eviware.soapui.impl.support.definition;

public class InterfaceDefinitionPart
{
	private final String url;
	private final String content;
	private final boolean rootPart;

	public InterfaceDefinitionPart( String url, String content, boolean rootPart )
	{
		this.url = url;
		this.content = content;
		this.rootPart = rootPart;
	}

	public String getUrl()
	{
		return url;
	}

	public String getContent()
	{
		return content;
	}

	public boolean isRootPart()
	{
		return rootPart;
	}
}
