/*
 * Static helpers for HermesJMS: open and cache naming contexts by expanded config path, look up a
 * Hermes session by name, list session names and destinations, and clear the cache. The cache is
 * shared across the whole process, so a changed configuration is only reread after
 * flushHermesCache.
 */
package com.eviware.soapui.impl.wsdl.submit.transports.jms.util;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.submit.transports.jms.JMSEndpoint;
import com.eviware.soapui.model.propertyexpansion.PropertyExpander;
import com.eviware.soapui.support.UISupport;

import hermes.Hermes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

public class HermesUtils
{
	private static final Map<String, Context> contextsByConfigPath = new ConcurrentHashMap<>();

	private HermesUtils()
	{
	}

	public static Context hermesContext(WsdlProject project, String configPath) throws NamingException, IOException
	{
		// The cache key is the path after property expansion, so projects whose expressions
		// resolve to the same file share one context.
		String path = PropertyExpander.expandProperties(project, configPath);
		Context context = contextsByConfigPath.get(path);
		if (context == null)
		{
			context = Hermes.openContext(path);
			contextsByConfigPath.put(path, context);
		}
		return context;
	}

	public static Hermes getHermes(WsdlProject project, String sessionName) throws NamingException
	{
		try
		{
			return (Hermes) hermesContext(project, project.getHermesConfig()).lookup(sessionName);
		}
		catch (IOException e)
		{
			// The IOException is wrapped so callers only handle NamingException; the original
			// stays attached as the root cause.
			NamingException namingException = new NamingException("Cannot read the HermesJMS configuration: " + e.getMessage());
			namingException.setRootCause(e);
			throw namingException;
		}
	}

	public static String[] getSessionOptions(Context context) throws NamingException
	{
		List<String> names = new ArrayList<>();
		// Lists the root of the context and takes each entry name as a session name.
		NamingEnumeration<NameClassPair> sessions = context.list("");
		while (sessions.hasMore())
		{
			names.add(sessions.next().getName());
		}
		return names.toArray(new String[0]);
	}

	public static void extractDestinations(Hermes hermes, List<Destination> destinations)
	{
		for (String destination : hermes.getDestinations())
		{
			// Each destination string is split by its queue_ or topic_ prefix into a name and a
			// kind, and unprefixed names become queues; results are appended to the caller's list
			// without clearing it.
			destinations.add(new Destination(JMSEndpoint.nameOf(destination), JMSEndpoint.typeOf(destination)));
		}
	}

	public static void flushHermesCache()
	{
		contextsByConfigPath.clear();
	}

	public static void showHermesConfigurationError()
	{
		UISupport.showErrorMessage("Please check the HermesJMS configuration of the project (Hermes config path and session name)");
	}
}
