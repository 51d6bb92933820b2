/*
 * Builds and maintains the form view of a SOAP message for a WSDL operation, on either the request
 * or the response side. setXml parses the text, finds each header or body part's element inside
 * the envelope, and turns it into a particle through the factory; MIME and SwA-ref attachment
 * parts get particles too. Each part's element is parsed into its own document and kept in a map,
 * so getXml can splice the edited copies back into the message before serializing. Subclasses
 * supply the operation and its message parts.
 */
package com.eviware.soapui.support.editor.views.xml.form2.wsdl;

import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.impl.wsdl.HttpAttachmentPart;
import com.eviware.soapui.impl.wsdl.WsdlOperation;
import com.eviware.soapui.impl.wsdl.support.wsdl.WsdlContext;
import com.eviware.soapui.model.iface.Attachment.AttachmentType;
import com.eviware.soapui.model.iface.MessagePart;
import com.eviware.soapui.model.iface.MessagePart.ContentPart;
import com.eviware.soapui.model.iface.MessagePart.PartType;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.editor.views.xml.form2.model.FormEditorParticle;
import com.eviware.soapui.support.editor.views.xml.form2.support.ModelItemFormEditorModel;
import com.eviware.soapui.support.editor.views.xml.form2.xml.RootXmlFormEditorParticle;
import com.eviware.soapui.support.editor.views.xml.form2.xml.SchemaItem.FieldSchemaItem;
import com.eviware.soapui.support.editor.views.xml.form2.xml.SchemaItem.TypeSchemaItem;
import com.eviware.soapui.support.editor.views.xml.form2.xml.XmlEditorParticleFactory;
import com.eviware.soapui.support.xml.XmlUtils;
import com.welvitro.ready.core.Logging;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaField;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * General implementation that works on a XmlObject and creates particles for
 * each element using the XmlEditorParticleFactory
 */

public abstract class AbstractWsdlFormEditorModel<T extends AbstractWsdlModelItem<?>> extends
		ModelItemFormEditorModel<T> {
	private static final Logger log;
	private static final MessageSupport message;
	/**
	 * Holds every part particle; editorParticle is either this root or its only child.
	 */
	private RootXmlFormEditorParticle rootParticle;
	private FormEditorParticle editorParticle;
	private XmlObject xmlObject;
	/**
	 * Links each content part to the separately parsed element its particle edits; filled in
	 * createPartParticle, read in getXml and cleared by release.
	 */
	private Map<ContentPart, Element> updateMap;
	private String xml;
	private final boolean isRequest;

	static {
		log = LoggerFactory.getLogger( AbstractWsdlFormEditorModel.class );
		message = MessageSupport.getMessages( AbstractWsdlFormEditorModel.class );
	}

	public AbstractWsdlFormEditorModel( T modelItem, boolean isRequest ) {
		super( modelItem );
		updateMap = new HashMap<ContentPart, Element>();
		this.isRequest = isRequest;
	}

	public FormEditorParticle getRootParticle() {
		// Built lazily; before any setXml the xml field is null, so the root stays empty.
		if( editorParticle == null ) {
			buildRootParticle();
		}
		return editorParticle;
	}

	public String getName() {
		return getOperation().getName();
	}

	public String getDescription() {
		return getOperation().getDescription();
	}

	public void setXml( String xml ) {
		this.xml = xml;

		buildRootParticle();
	}

	private void buildRootParticle() {
		// Drops the old particles and part map so that getXml cannot write back elements from a
		// previous build.
		release();

		rootParticle = new RootXmlFormEditorParticle( this );

		if( !StringUtils.isNullOrEmpty( xml ) ) {
			try {
				// Cleared first so that a failed parse leaves no object from the last build unless
				// a default is accepted below.
				xmlObject = null;
				xmlObject = XmlUtils.createXmlObject( xml );
			} catch( Exception ex ) {
				// If the user declines to replace the unparsable text with a generated default
				// message, xmlObject stays null and findElementForPart builds no part particles.
				boolean create_default_xml_object = UISupport.confirm(
						message.get( "AbstractWsdlFormEditorModel.CreateXMLObject.Error.Dialog.Description" ),
						message.get( "AbstractWsdlFormEditorModel.CreateXMLObject.Error.Dialog.Title" ) );
				if( create_default_xml_object ) {
					try {
						xmlObject = isRequest ? XmlUtils.createXmlObject( getOperation().createRequest( true ) ) : XmlUtils
								.createXmlObject( getOperation().createResponse( true ) );
					} catch( XmlException e ) {
						Logging.logError( e );
					}
				}
			}

			// Any failure while building particles is logged, and the particles added up to that
			// point stay in the root.
			try {
				WsdlContext ctx = getOperation().getInterface().getWsdlContext();
				XmlEditorParticleFactory factory = new XmlEditorParticleFactory();
				MessagePart[] messageParts = getMessageParts();

				for( MessagePart part : messageParts ) {
					switch( part.getPartType() ) {
					case HEADER:
					case CONTENT:
						XmlCursor cursor = findElementForPart( ( ContentPart )part, ctx );
						if( cursor != null ) {
							FormEditorParticle p = createPartParticle( factory, ( ContentPart )part, cursor );
							if( p != null ) {
								rootParticle.add( p );
							}

							cursor.dispose();
						}
						break;
					default:
						// nothing to do
					}
				}

				// A second pass, so attachment particles always follow all header and body
				// particles.
				for( MessagePart part : messageParts ) {
					if( part instanceof HttpAttachmentPart ) {
						HttpAttachmentPart httpPart = ( HttpAttachmentPart )part;
						AttachmentType type = httpPart.getAttachmentType();
						if( type == AttachmentType.MIME || type == AttachmentType.SWAREF ) {
							rootParticle.add( new AttachmentEditorParticle( httpPart, rootParticle, getAttachmentContainer() ) );
						}
					}
				}
			} catch( Exception e ) {
				Logging.logError( e );
			}
		}

		// Unwraps a single particle; for example, a message with one body part shows that part's
		// particle directly instead of a root holding one child.
		if( rootParticle.getParticles().length == 1 ) {
			editorParticle = rootParticle.getParticles()[0];
		} else {
			editorParticle = rootParticle;
		}
	}

	protected abstract WsdlOperation getOperation();

	protected abstract MessagePart[] getMessageParts();

	/**
	 * Finds the element (cursor) in the message that corresponds to the given
	 * part, creating a stub element if it is missing
	 */

	@SuppressWarnings( "deprecation" )
	private XmlCursor findElementForPart( ContentPart part, WsdlContext ctx ) throws Exception {
		if( xmlObject == null ) {
			return null;
		}

		XmlCursor cursor = xmlObject.newCursor();
		cursor.toStartDoc();

		// The path is Envelope, then Header or Body, then the RPC wrapper element for RPC style.
		// The Header and Body moves are not checked, so if either is absent the part lookup runs
		// from the envelope. No envelope gives null.
		if( cursor.toChild( ctx.getSoapVersion().getEnvelopeQName() ) ) {
			if( part.getPartType() == PartType.HEADER ) {
				cursor.toChild( ctx.getSoapVersion().getHeaderQName() );
			} else if( part.getPartType() == PartType.CONTENT ) {
				cursor.toChild( ctx.getSoapVersion().getBodyQName() );

				if( getOperation().getInterface().getStyle().equals( "RPC" ) ) {
					cursor.toChild( isRequest ? getOperation().getRequestBodyElementQName() : getOperation()
							.getResponseBodyElementQName() );
				}
			}

			// Parts bound to an element are matched by qualified name; other parts are matched by
			// their unqualified part name.
			if( part.getPartElementName() != null ) {
				if( cursor.toChild( part.getPartElementName() ) ) {
					return cursor;
				} else {
					// create stub element
					Node node = cursor.getObject().getDomNode();
					node.appendChild( node.getOwnerDocument().createElementNS( part.getPartElementName().getNamespaceURI(),
							part.getPartElementName().getLocalPart() ) );
					if( cursor.toChild( part.getPartElementName() ) ) {
						return cursor;
					}
				}
			} else {
				if( cursor.toChild( new QName( part.getName() ) ) ) {
					return cursor;
				} else {
					// create stub element
					Node node = cursor.getObject().getDomNode();
					node.appendChild( node.getOwnerDocument().createElement( part.getName() ) );
					if( cursor.toChild( part.getName() ) ) {
						return cursor;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Release resources
	 */

	public void release() {
		if( rootParticle != null ) {
			rootParticle.release();
		}

		updateMap.clear();
	}

	private FormEditorParticle createPartParticle( XmlEditorParticleFactory factory, ContentPart part,
			XmlCursor cursor ) throws XmlException {
		// The particle edits this standalone parse, typed by the part's schema type with line
		// numbers loaded, not the element inside xmlObject.
		SchemaType sType = part.getSchemaType();

		// copy in-scope namespace declarations onto the element so it parses on its own
		Element element = ( Element )cursor.getDomNode();
		Map<String, String> namespaces = new HashMap<String, String>();
		cursor.getAllNamespaces( namespaces );
		for( Object ns : namespaces.keySet() ) {
			element.setAttribute( "xmlns:" + ns, namespaces.get( ns ).toString() );
		}

		XmlObject xmlObject = sType.getTypeSystem().parse( element, part.getSchemaType(),
				new XmlOptions().setLoadLineNumbers() );

		// Prefers the type's own container field, then a global element named like the part; when
		// neither exists, a type item with one minimum and one maximum occurrence is used.
		Object containerField = sType.getContainerField();
		if( containerField == null ) {
			containerField = sType.getTypeSystem().findElement( part.getPartElementName() );
		}

		Element docElm = ( ( Document )xmlObject.getDomNode() ).getDocumentElement();

		QName name = part.getPartElementName() != null ? part.getPartElementName() : new QName( part.getName() );
		FormEditorParticle particle = factory.buildEditorParticle( containerField == null ? new TypeSchemaItem( sType,
				name, 1, 1, false ) : new FieldSchemaItem( ( SchemaField )containerField ), docElm, rootParticle );

		updateMap.put( part, docElm );
		return particle;
	}

	/**
	 * Writes the edited part elements back into the message and returns its
	 * xml text
	 */

	public String getXml() {
		if( xmlObject == null ) {
			return null;
		}

		// Lets the particles finish pending edits before the part copies are read back.
		rootParticle.beforeSave();

		WsdlContext ctx = getOperation().getInterface().getWsdlContext();

		// For each part the element is found again (a stub may be created), and the edited copy is
		// imported into the message document in its place. On any failure, including a null
		// cursor, the message is restored from the copy taken just before that part; parts already
		// replaced stay replaced.
		for( ContentPart part : updateMap.keySet() ) {
			// backup current state
			XmlObject backup = xmlObject.copy();
			XmlCursor cursor = null;

			try {
				cursor = findElementForPart( part, ctx );
				XmlObject xml = XmlUtils.createXmlObject( updateMap.get( part ) );

				Node node = cursor.getObject().getDomNode();
				Element docElement = ( ( Document )xml.getDomNode() ).getDocumentElement();
				Node importedNode = node.getOwnerDocument().importNode( docElement, true );
				node.getParentNode().replaceChild( importedNode, node );
			} catch( Throwable e ) {
				log.error( message.get( "AbstractWsdlFormEditorModel.GetXML.Error.Log" ), e );
				xmlObject = backup;
			} finally {
				if( cursor != null ) {
					cursor.dispose();
				}
			}
		}

		return xmlObject.xmlText();
	}

	@Override
	public String getCachedXml() {
		// Serializes the current message without calling beforeSave or merging the part copies.
		if( xmlObject == null ) {
			return null;
		}
		return xmlObject.xmlText();
	}
}
