/*
 * Reads a WSDL with WSDL4J through a DefinitionLoader, so the main document and every import it
 * names are fetched by that one loader. It then compiles the inline schemas of the definition and
 * of its imported definitions with XmlBeans. The parsed Definition and the resulting
 * SchemaTypeLoader are kept together in a WsdlDefinition, which getDefinition and
 * getSchemaTypeLoader read through getInterfaceDefinition. The overridden hooks supply a
 * UrlWsdlLoader and a cache kept in the interface's config.
 */
package com.eviware.soapui.impl.wsdl.support.wsdl;

import com.eviware.soapui.impl.support.definition.DefinitionCache;
import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionCache;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.support.definition.support.InvalidDefinitionException;
import com.eviware.soapui.impl.wsdl.WsdlInterface;
import com.eviware.soapui.impl.wsdl.support.soap.SoapVersion;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.Types;
import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLLocator;
import javax.wsdl.xml.WSDLReader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class WsdlContext extends AbstractDefinitionContext<WsdlInterface, DefinitionLoader, WsdlContext.WsdlDefinition>
{
	private static final Logger log = LogManager.getLogger(WsdlContext.class);
	private static final String XMLNS = "http://www.w3.org/2000/xmlns/";
	/**
	 * Captures the location of an import, include or redefine element with any prefix; for
	 * <xsd:import namespace="urn:a" schemaLocation="types.xsd"/> the group is types.xsd.
	 */
	private static final Pattern REFERENCE = Pattern.compile(
			"<(?:[\\w.-]+:)?(?:import|include|redefine)\\b[^>]*?\\b(?:schemaLocation|location)\\s*=\\s*[\"']([^\"']+)[\"']");

	public WsdlContext(String url, WsdlInterface iface)
	{
		super(url, iface);
	}

	public WsdlContext(String url)
	{
		super(url);
	}

	public SoapVersion getSoapVersion()
	{
		return getInterface() == null ? SoapVersion.Soap11 : getInterface().getSoapVersion();
	}

	public Definition getDefinition() throws Exception
	{
		return getInterfaceDefinition().getDefinition();
	}

	public SchemaTypeLoader getSchemaTypeLoader() throws Exception
	{
		return getInterfaceDefinition().getSchemaTypeLoader();
	}

	@Override
	protected DefinitionLoader createDefinitionLoader(String url)
	{
		return new UrlWsdlLoader(url, getInterface());
	}

	@Override
	protected DefinitionCache createDefinitionCache()
	{
		return new WsdlDefinitionCache(getInterface());
	}

	@Override
	protected WsdlDefinition loadDefinition(DefinitionLoader loader) throws Exception
	{
		Definition definition;
		try
		{
			WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
			reader.setFeature("javax.wsdl.verbose", false);
			definition = reader.readWSDL(new LoaderLocator(loader));
		}
		catch (WSDLException | RuntimeException e)
		{
			// Also catches the IllegalStateException that LoaderLocator throws when a document
			// cannot be fetched, so every read failure surfaces as InvalidDefinitionException.
			throw new InvalidDefinitionException(e);
		}
		List<XmlObject> schemas = new ArrayList<>();
		collectSchemas(definition, schemas, new HashSet<>());
		return new WsdlDefinition(definition, compileSchemas(schemas, loader));
	}

	private static void collectSchemas(Definition definition, List<XmlObject> schemas, Set<Definition> done)
			throws XmlException
	{
		// The visited set stops import cycles: if A imports B and B imports A, each definition is
		// searched once.
		if (!done.add(definition))
		{
			return;
		}
		Types types = definition.getTypes();
		if (types != null)
		{
			for (Object element : types.getExtensibilityElements())
			{
				// Depending on how the reader registered the schema extension, a types child
				// arrives as a Schema or as an UnknownExtensibilityElement. Both give the DOM
				// element; anything else is skipped.
				Element schema = element instanceof javax.wsdl.extensions.schema.Schema
						? ((javax.wsdl.extensions.schema.Schema) element).getElement()
						: element instanceof javax.wsdl.extensions.UnknownExtensibilityElement
								? ((javax.wsdl.extensions.UnknownExtensibilityElement) element).getElement() : null;
				if (schema != null && "schema".equals(schema.getLocalName()))
				{
					schemas.add(toXmlObject(schema, definition.getDocumentBaseURI()));
				}
			}
		}
		for (Object imports : definition.getImports().values())
		{
			// getImports maps each namespace to a list of imports, hence the nested loop. Imports
			// whose definition was not read are skipped.
			for (Object anImport : (List<?>) imports)
			{
				if (((Import) anImport).getDefinition() != null)
				{
					collectSchemas(((Import) anImport).getDefinition(), schemas, done);
				}
			}
		}
	}

	private static XmlObject toXmlObject(Element schema, String sourceName) throws XmlException
	{
		Element copy = (Element) schema.cloneNode(true);
		// A schema cut out of a WSDL loses the namespace declarations made on its ancestors, such
		// as xmlns:tns on wsdl:definitions, which type="tns:Foo" still needs. Walking outward,
		// each ancestor's xmlns attributes are copied onto the clone unless the prefix is already
		// present, so the nearest declaration wins.
		for (Node node = schema.getParentNode(); node instanceof Element; node = node.getParentNode())
		{
			NamedNodeMap attributes = node.getAttributes();
			for (int i = 0; i < attributes.getLength(); i++)
			{
				Attr attr = (Attr) attributes.item(i);
				if (XMLNS.equals(attr.getNamespaceURI()) && !copy.hasAttributeNS(XMLNS, attr.getLocalName()))
				{
					copy.setAttributeNS(XMLNS, attr.getName(), attr.getValue());
				}
			}
		}
		XmlOptions options = new XmlOptions().setLoadLineNumbers();
		if (sourceName != null)
		{
			options.setDocumentSourceName(sourceName);
		}
		return XmlObject.Factory.parse(copy, options);
	}

	private static SchemaTypeLoader compileSchemas(List<XmlObject> schemas, DefinitionLoader loader)
	{
		SchemaTypeLoader builtin = XmlBeans.getBuiltinTypeSystem();
		// With no inline schemas, only the built-in XML Schema types are available.
		if (schemas.isEmpty())
		{
			return builtin;
		}
		List<XmlError> errors = new ArrayList<>();
		// The unique particle attribution and particle restriction checks are off, and referenced
		// schemas are fetched through the same loader as the WSDL.
		XmlOptions options = new XmlOptions().setCompileNoUpaRule().setCompileNoPvrRule().setCompileDownloadUrls()
				.setErrorListener(errors).setEntityResolver((publicId, systemId) -> source(loader, systemId));
		try
		{
			return XmlBeans.typeLoaderUnion(new SchemaTypeLoader[]{
					XmlBeans.compileXsd(schemas.toArray(new XmlObject[0]), builtin, options), builtin});
		}
		catch (XmlException e)
		{
			log.error("Failed to compile the schemas of [" + loader.getBaseURI() + "]: " + errors);
			// A compile failure only logs the collected errors and returns the built-in loader.
			// The definition still loads, but lookups of the WSDL's own elements and types find
			// nothing.
			return builtin;
		}
	}

	/**
	 * The system id set on the source lets relative references inside the loaded text resolve
	 * against its URL. Other failures are wrapped as IOException, a checked type that the entity
	 * resolver is allowed to throw.
	 */
	private static InputSource source(DefinitionLoader loader, String url) throws IOException
	{
		try
		{
			InputSource source = new InputSource(new StringReader(loader.loadDefinition(url)));
			source.setSystemId(url);
			return source;
		}
		catch (IOException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	public static class WsdlDefinition
	{
		private final Definition definition;
		private final SchemaTypeLoader schemaTypeLoader;

		WsdlDefinition(Definition definition, SchemaTypeLoader schemaTypeLoader)
		{
			this.definition = definition;
			this.schemaTypeLoader = schemaTypeLoader;
		}

		public Definition getDefinition()
		{
			return definition;
		}

		public SchemaTypeLoader getSchemaTypeLoader()
		{
			return schemaTypeLoader;
		}
	}

	/**
	 * Serves WSDL4J's document requests from the loader. Each import location is resolved against
	 * its parent's location, and the result is kept for getLatestImportURI. A fetch failure
	 * becomes IllegalStateException because these interface methods declare no checked exceptions.
	 */
	private static class LoaderLocator implements WSDLLocator
	{
		private final DefinitionLoader loader;
		private String latestImport;

		LoaderLocator(DefinitionLoader loader)
		{
			this.loader = loader;
		}

		@Override
		public InputSource getBaseInputSource()
		{
			return load(loader.getBaseURI());
		}

		@Override
		public InputSource getImportInputSource(String parentLocation, String importLocation)
		{
			latestImport = AbstractDefinitionCache.resolve(parentLocation, importLocation);
			return load(latestImport);
		}

		private InputSource load(String url)
		{
			try
			{
				return source(loader, url);
			}
			catch (IOException e)
			{
				throw new IllegalStateException("Failed to load [" + url + "]: " + e.getMessage(), e);
			}
		}

		@Override
		public String getBaseURI()
		{
			return loader.getBaseURI();
		}

		@Override
		public String getLatestImportURI()
		{
			return latestImport;
		}

		@Override
		public void close()
		{
		}
	}

	/**
	 * Keeps cached documents in the interface config. The first supplier reads its existing
	 * definition cache, the second adds a new one, and REFERENCE is handed over for finding
	 * references inside cached text.
	 */
	private static class WsdlDefinitionCache extends AbstractDefinitionCache
	{
		WsdlDefinitionCache(WsdlInterface iface)
		{
			super(() -> iface.getConfig().getDefinitionCache(), () -> iface.getConfig().addNewDefinitionCache(),
					REFERENCE);
		}
	}
}
