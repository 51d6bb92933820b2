/*
 * Form particle for an element whose declared schema type has derived types: it lets a caller
 * choose the concrete type and edits the element through a single child particle built for that
 * type. The starting type is read from the DOM node's xsi:type attribute. Each select call
 * rewrites xsi:type on an existing element and replaces the child particle through the factory,
 * and createChildNode stamps xsi:type when the child needs the element created.
 */
package com.eviware.soapui.support.editor.views.xml.form2.xml;

import com.eviware.soapui.support.editor.views.xml.form2.model.FormEditorParticle;
import com.eviware.soapui.support.editor.views.xml.form2.model.SequenceEditorParticle;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DerivedTypesXmlEditorParticle extends AbstractXmlFormEditorParticle implements SequenceEditorParticle
{
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    private final SchemaType[] derivedTypes;
    private final XmlEditorParticleFactory factory;
    private SchemaItem selectedItem;
    private XmlFormEditorParticle selected;

    public DerivedTypesXmlEditorParticle( SchemaItem field, SchemaType[] derivedTypes, Node node,
            XmlFormEditorParticle parent, XmlEditorParticleFactory factory )
    {
        super( field, node, parent, Type.SEQUENCE );
        this.derivedTypes = derivedTypes;
        this.factory = factory;
        select( findType( node ) );
    }

    private SchemaType findType( Node node )
    {
        // An xsi:type such as "p:Foo" splits at the colon into prefix p, resolved to a namespace
        // through the node, and local name Foo; with no colon the prefix is null and the whole
        // value is the local name.
        if( node instanceof Element && ( ( Element )node ).hasAttributeNS( XSI, "type" ) )
        {
            String value = ( ( Element )node ).getAttributeNS( XSI, "type" );
            int colon = value.indexOf( ':' );
            String namespace = lookupNamespace( node, colon < 0 ? null : value.substring( 0, colon ) );
            QName name = new QName( namespace == null ? "" : namespace, value.substring( colon + 1 ) );
            for( SchemaType type : derivedTypes )
            {
                // The first derived type with an equal qualified name wins; xsi:type values naming
                // no listed type fall through to the default below.
                if( name.equals( type.getName() ) )
                {
                    return type;
                }
            }
        }
        // Without a match the declared type is used, unless it is abstract and derived types
        // exist, in which case the first derived type is chosen.
        SchemaType declared = getSchemaItem().getSchemaType();
        return declared.isAbstract() && derivedTypes.length > 0 ? derivedTypes[0] : declared;
    }

    public List<SchemaType> getTypes()
    {
        List<SchemaType> types = new ArrayList<>();
        // The choices list the declared type first unless it is abstract, then every derived type
        // in the given order.
        if( !getSchemaItem().getSchemaType().isAbstract() )
        {
            types.add( getSchemaItem().getSchemaType() );
        }
        for( SchemaType type : derivedTypes )
        {
            types.add( type );
        }
        return types;
    }

    public void select( SchemaType type )
    {
        // The previous child particle is released before its replacement is built.
        if( selected != null )
        {
            selected.release();
        }
        SchemaItem field = getSchemaItem();
        // The wrapper keeps the field's name, occurrence bounds and nillability but carries the
        // chosen type; isDerived recognises it by identity.
        selectedItem = new SchemaItem.TypeSchemaItem( type, field.getName(), field.getMinOccurs(), field.getMaxOccurs(),
                field.isNillable() );
        // When the node is null or not an element no attribute is written here; createChildNode
        // writes it later.
        Node node = getDomNode( false );
        if( node instanceof Element )
        {
            setXsiType( ( Element )node );
        }
        selected = factory.buildEditorParticle( selectedItem, node, this );
    }

    private void setXsiType( Element element )
    {
        SchemaType type = selectedItem.getSchemaType();
        // Choosing the declared type, or an unnamed type, removes xsi:type instead of writing it.
        if( type == getSchemaItem().getSchemaType() || type.getName() == null )
        {
            element.removeAttributeNS( XSI, "type" );
            return;
        }
        // A type in no namespace is written without a prefix.
        if( type.getName().getNamespaceURI().length() == 0 )
        {
            element.setAttributeNS( XSI, "xsi:type", type.getName().getLocalPart() );
            return;
        }
        String prefix = lookupPrefix( element, type.getName().getNamespaceURI() );
        // When lookupPrefix finds no prefix for the type's namespace, prefix dt is declared for it
        // on this element.
        if( prefix == null )
        {
            prefix = "dt";
            element.setAttributeNS( "http://www.w3.org/2000/xmlns/", "xmlns:" + prefix, type.getName().getNamespaceURI() );
        }
        element.setAttributeNS( XSI, "xsi:type", prefix + ":" + type.getName().getLocalPart() );
    }

    public boolean isDerived( SchemaItem item )
    {
        return item == selectedItem;
    }

    @Override
    public FormEditorParticle[] getParticles()
    {
        // Empty while no child particle exists; otherwise the only child is the one for the
        // selected type.
        return selected == null ? new FormEditorParticle[0] : new FormEditorParticle[]{selected};
    }

    @Override
    public Node createChildNode( XmlFormEditorParticle child )
    {
        // The element is fetched with the create flag set and given the current xsi:type before it
        // is handed to the child.
        Node node = getDomNode( true );
        if( node instanceof Element )
        {
            setXsiType( ( Element )node );
        }
        return node;
    }
}
