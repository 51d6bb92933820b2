package com.eviware.soapui.impl.wsdl.support;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.support.StringUtils;

import java.io.File;

public class PathUtils
{
	private PathUtils()
	{
	}

	/**
	 * The path itself when it is empty, absolute or a URL, or the project has not been saved; otherwise the path
	 * resolved against the project file's folder.
	 */
	public static String expandPath(String path, WsdlProject project)
	{
		if (!StringUtils.hasContent(path) || path.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:/.*") || new File(path).isAbsolute()
				|| project == null || !StringUtils.hasContent(project.getPath()))
		{
			return path;
		}
		File folder = new File(project.getPath()).getAbsoluteFile().getParentFile();
		return folder == null ? path : new File(folder, path).getPath();
	}
}
