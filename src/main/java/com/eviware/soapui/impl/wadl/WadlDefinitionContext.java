/*
 * Loads a WADL document and compiles the XML Schemas it carries into an XmlBeans type system, so
 * that element names can be mapped to schema types. Schemas come from two sources: inline
 * xs:schema elements anywhere in the document, and files named by grammars/include. Include paths
 * are resolved against the base URI and read through the same loader. The compiled result is
 * wrapped in WadlDefinition, and the base class keeps it in the cache from createDefinitionCache.
 */
package com.eviware.soapui.impl.wadl;

import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.support.definition.DefinitionCache;
import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.support.definition.support.InvalidDefinitionException;
import com.eviware.soapui.impl.support.definition.support.SwaggerDefinitionCache;
import com.eviware.soapui.impl.wsdl.support.wsdl.UrlWsdlLoader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeSystem;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

public class WadlDefinitionContext
		extends AbstractDefinitionContext<AbstractRestService, DefinitionLoader, WadlDefinitionContext.WadlDefinition>
{
	/**
	 * XPath prefix declarations are prepended to each selectPath query: xs for XML Schema and w
	 * for the WADL namespace.
	 */
	private static final String NAMESPACES = "declare namespace xs='http://www.w3.org/2001/XMLSchema'; "
			+ "declare namespace w='http://wadl.dev.java.net/2009/02'; ";

	public WadlDefinitionContext( String url, AbstractRestService service )
	{
		super( url, service );
	}

	public WadlDefinitionContext( String url )
	{
		super( url );
	}

	public SchemaType findDocumentType( QName element )
	{
		try
		{
			// Any failure, including a definition that cannot be loaded, gives null rather than an
			// exception.
			return getInterfaceDefinition().getSchemaTypeSystem().findDocumentType( element );
		}
		catch( Exception e )
		{
			return null;
		}
	}

	@Override
	protected DefinitionLoader createDefinitionLoader( String url )
	{
		return new UrlWsdlLoader( url, getInterface() );
	}

	@Override
	protected WadlDefinition loadDefinition( DefinitionLoader loader ) throws Exception
	{
		String baseUri = loader.getBaseURI();
		XmlObject wadl;
		try
		{
			// Only a failure to read or parse the WADL itself is wrapped as an invalid definition.
			// Errors from includes or schema compilation propagate unchanged.
			wadl = XmlObject.Factory.parse( loader.loadDefinition( baseUri ) );
		}
		catch( Exception e )
		{
			throw new InvalidDefinitionException( e );
		}
		List<XmlObject> schemas = new ArrayList<>();
		XmlOptions saveOptions = new XmlOptions().setSaveOuter().setSaveAggressiveNamespaces();
		for( XmlObject schema : wadl.selectPath( NAMESPACES + "$this//xs:schema" ) )
		{
			// Each schema is copied out as standalone text, saved with its outer element and
			// namespace declarations, so prefixes used inside it still resolve when it is parsed
			// and compiled on its own.
			schemas.add( XmlObject.Factory.parse( schema.xmlText( saveOptions ) ) );
		}
		for( XmlObject include : wadl.selectPath( NAMESPACES + "$this//w:grammars/w:include" ) )
		{
			// Each include must carry an href attribute, because getNamedItem returns null when it
			// is absent.
			String href = include.getDomNode().getAttributes().getNamedItem( "href" ).getNodeValue();
			// Spaces are encoded only for URI resolution and then restored. For example, base
			// 'file:/C:/my api/s.wadl' with href 'x/a.xsd' becomes 'file:/C:/my%20api/x/a.xsd',
			// then 'file:/C:/my api/x/a.xsd'. Without a base URI, the href is used as it is.
			String url = baseUri == null ? href : java.net.URI.create( baseUri.replace( " ", "%20" ) ).resolve( href ).toString()
					.replace( "%20", " " );
			schemas.add( XmlObject.Factory.parse( loader.loadDefinition( url ) ) );
		}
		XmlOptions options = new XmlOptions().setCompileNoUpaRule().setCompileNoValidation();
		// With no schemas, the builtin type system is used, so only built-in XSD types can be
		// found. Otherwise the schemas are compiled with UPA checking and validation turned off.
		SchemaTypeSystem typeSystem = schemas.isEmpty() ? XmlBeans.getBuiltinTypeSystem()
				: XmlBeans.compileXsd( schemas.toArray( new XmlObject[0] ), XmlBeans.getBuiltinTypeSystem(), options );
		return new WadlDefinition( typeSystem );
	}

	@Override
	protected DefinitionCache createDefinitionCache()
	{
		return new SwaggerDefinitionCache<>( getInterface() );
	}

	/**
	 * Holds only the compiled type system. The constructor is package-private, so instances come
	 * only from loadDefinition.
	 */
	public static class WadlDefinition
	{
		private final SchemaTypeSystem schemaTypeSystem;

		WadlDefinition( SchemaTypeSystem schemaTypeSystem )
		{
			this.schemaTypeSystem = schemaTypeSystem;
		}

		public SchemaTypeSystem getSchemaTypeSystem()
		{
			return schemaTypeSystem;
		}
	}
}
