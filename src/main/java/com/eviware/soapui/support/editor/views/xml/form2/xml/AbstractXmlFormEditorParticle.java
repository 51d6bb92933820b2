/*
 * Base for form particles bound to an XML schema item and a DOM node that may not exist yet. A
 * particle creates its node on demand by asking its parent through createChildNode, which places
 * the new element before the first later sibling that already has a node, so document order
 * follows schema order. Static helpers resolve prefixes and namespaces from xmlns attributes, read
 * and replace text content and find child elements by qualified name, and buildChildParticles
 * turns a schema type's attributes and flattened content model into child particles.
 */
package com.eviware.soapui.support.editor.views.xml.form2.xml;

import com.eviware.soapui.support.editor.views.xml.form2.model.FormEditorParticle;
import com.eviware.soapui.support.editor.views.xml.form2.support.AbstractFormEditorParticle;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaLocalAttribute;
import org.apache.xmlbeans.SchemaParticle;
import org.apache.xmlbeans.SchemaType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class AbstractXmlFormEditorParticle extends AbstractFormEditorParticle implements XmlFormEditorParticle
{
    private final SchemaItem schemaItem;
    private final XmlFormEditorParticle parent;
    /**
     * Null until an existing element is passed in or getDomNode(true) creates one; removeDomNode
     * sets it back to null.
     */
    private Node node;

    protected AbstractXmlFormEditorParticle( SchemaItem schemaItem, Node node, XmlFormEditorParticle parent, Type type )
    {
        super( schemaItem.getName().getLocalPart(), describe( schemaItem ), parent, type );
        this.schemaItem = schemaItem;
        this.node = node;
        this.parent = parent;
    }

    private static String describe( SchemaItem item )
    {
        SchemaType type = item.getSchemaType();
        // Anonymous schema types have no name, so the element's own local name is used instead.
        return type == null || type.getName() == null ? item.getName().getLocalPart() : type.getName().getLocalPart();
    }

    @Override
    public XmlFormEditorParticle getParent()
    {
        return parent;
    }

    @Override
    public SchemaItem getSchemaItem()
    {
        return schemaItem;
    }

    @Override
    public String getTypeName()
    {
        return getDescription();
    }

    @Override
    public boolean isRequired()
    {
        return schemaItem.getMinOccurs() > 0;
    }

    @Override
    public Node getDomNode( boolean create )
    {
        // Creation needs a parent to insert into, so a particle without a parent never creates its
        // own node; with create false the held node is returned as is.
        if( node == null && create && parent != null )
        {
            node = parent.createChildNode( this );
        }
        return node;
    }

    @Override
    public Node createChildNode( XmlFormEditorParticle child )
    {
        // Creating the child first creates this element, recursively up the parent chain.
        Node element = getDomNode( true );
        if( element == null )
        {
            return null;
        }
        Node ref = null;
        boolean after = false;
        // Scans children in schema order; after meeting child, the first later sibling whose node
        // is a direct child of this element becomes the insertion point. Example: with children A,
        // B, C and only C present, creating B inserts before C; if C is also absent, ref stays
        // null and insertBefore appends.
        for( FormEditorParticle particle : getParticles() )
        {
            if( particle == child )
            {
                after = true;
            }
            else if( after && particle instanceof XmlFormEditorParticle )
            {
                Node candidate = ( ( XmlFormEditorParticle )particle ).getRefNodeForInsert();
                // Attribute particles return null here and nodes elsewhere in the tree are
                // rejected, so only sibling elements serve as references.
                if( candidate != null && candidate.getParentNode() == element )
                {
                    ref = candidate;
                    break;
                }
            }
        }
        return element.insertBefore( createElement( element, child.getSchemaItem().getName() ), ref );
    }

    @Override
    public Node getRefNodeForInsert()
    {
        return getDomNode( false );
    }

    @Override
    public void removeDomNode()
    {
        if( node != null && node.getParentNode() != null )
        {
            node.getParentNode().removeChild( node );
        }
        // Cleared even when the node was already detached, so the next getDomNode(true) builds a
        // fresh element.
        node = null;
    }

    @Override
    public void beforeSave()
    {
        for( FormEditorParticle particle : getParticles() )
        {
            if( particle instanceof XmlFormEditorParticle )
            {
                ( ( XmlFormEditorParticle )particle ).beforeSave();
            }
        }
    }

    @Override
    public void release()
    {
        for( FormEditorParticle particle : getParticles() )
        {
            particle.release();
        }
    }

    static Element createElement( Node parent, QName name )
    {
        String namespace = name.getNamespaceURI();
        // An empty namespace gives an unqualified element with no prefix.
        if( namespace == null || namespace.isEmpty() )
        {
            return parent.getOwnerDocument().createElementNS( null, name.getLocalPart() );
        }
        String prefix = lookupPrefix( parent, namespace );
        // Uses a prefix already declared on this element or an ancestor; with none found the
        // element gets the namespace but no prefix.
        return parent.getOwnerDocument().createElementNS( namespace,
                prefix == null || prefix.isEmpty() ? name.getLocalPart() : prefix + ":" + name.getLocalPart() );
    }

    static String lookupPrefix( Node node, String namespace )
    {
        for( Node n = node; n instanceof Element; n = n.getParentNode() )
        {
            for( int i = 0; i < n.getAttributes().getLength(); i++ )
            {
                Node attr = n.getAttributes().item( i );
                if( attr.getNodeName().startsWith( "xmlns:" ) && namespace.equals( attr.getNodeValue() ) )
                {
                    // Strips the six-character xmlns: part, so xmlns:ns1 yields ns1; the nearest
                    // declaring element wins.
                    return attr.getNodeName().substring( 6 );
                }
            }
        }
        return null;
    }

    static String lookupNamespace( Node node, String prefix )
    {
        // A null prefix looks up the default namespace declaration.
        String attribute = prefix == null ? "xmlns" : "xmlns:" + prefix;
        for( Node n = node; n instanceof Element; n = n.getParentNode() )
        {
            if( ( ( Element )n ).hasAttribute( attribute ) )
            {
                return ( ( Element )n ).getAttribute( attribute );
            }
        }
        return null;
    }

    static String getText( Node node )
    {
        StringBuilder text = new StringBuilder();
        // Only direct text and CDATA children count; text inside nested elements is skipped.
        for( Node child = node.getFirstChild(); child != null; child = child.getNextSibling() )
        {
            if( child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE )
            {
                text.append( child.getNodeValue() );
            }
        }
        return text.toString();
    }

    static void setText( Node node, String text )
    {
        // Removes every child, element children included, before adding the single text node.
        while( node.getFirstChild() != null )
        {
            node.removeChild( node.getFirstChild() );
        }
        node.appendChild( node.getOwnerDocument().createTextNode( text ) );
    }

    static List<Element> childElements( Node parent, QName name )
    {
        List<Element> result = new ArrayList<>();
        if( parent != null )
        {
            for( Node child = parent.getFirstChild(); child != null; child = child.getNextSibling() )
            {
                // A null DOM namespace is compared as the empty string, matching how QName stores
                // no namespace.
                if( child instanceof Element && name.getLocalPart().equals( child.getLocalName() )
                        && name.getNamespaceURI().equals( child.getNamespaceURI() == null ? "" : child.getNamespaceURI() ) )
                {
                    result.add( ( Element )child );
                }
            }
        }
        return result;
    }

    protected List<FormEditorParticle> buildChildParticles( SchemaType type, Node element, XmlEditorParticleFactory factory )
    {
        List<FormEditorParticle> result = new ArrayList<>();
        // Attribute particles come first, then element particles in content model order.
        if( type.getAttributeModel() != null )
        {
            for( SchemaLocalAttribute attribute : type.getAttributeModel().getAttributes() )
            {
                result.add( new AttributeXmlEditorParticle( attribute, this ) );
            }
        }
        List<SchemaParticle> elements = new ArrayList<>();
        collectElements( type.getContentModel(), elements );
        for( SchemaParticle particle : elements )
        {
            SchemaItem item = new SchemaItem.FieldSchemaItem( ( org.apache.xmlbeans.SchemaField )particle );
            List<Element> existing = childElements( element, particle.getName() );
            // Only the first matching existing element is bound; the factory may return null, in
            // which case the element gets no particle.
            XmlFormEditorParticle child = factory.buildEditorParticle( item, existing.isEmpty() ? null : existing.get( 0 ),
                    this );
            if( child != null )
            {
                result.add( child );
            }
        }
        return result;
    }

    private static void collectElements( SchemaParticle particle, List<SchemaParticle> elements )
    {
        if( particle == null )
        {
            return;
        }
        switch( particle.getParticleType() )
        {
            case SchemaParticle.ELEMENT :
                elements.add( particle );
                break;
            case SchemaParticle.SEQUENCE :
            case SchemaParticle.ALL :
            case SchemaParticle.CHOICE :
                // Sequence, all and choice groups are flattened depth-first, so every choice
                // alternative becomes a particle; other particle types such as wildcards add
                // nothing.
                for( SchemaParticle child : particle.getParticleChildren() )
                {
                    collectElements( child, elements );
                }
                break;
            default :
                break;
        }
    }
}
