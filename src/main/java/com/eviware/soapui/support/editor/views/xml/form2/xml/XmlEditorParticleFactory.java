/*
 * Chooses and builds the form-editor particle for one schema item by inspecting its XmlBeans
 * schema type, logging each build indented by tree depth. The public entry point measures depth
 * and delegates to a private selector, which tests in order: exclusion, container wrapping,
 * derived-type choice, emptiness, and finally the content model's particle type. The factory
 * passes itself into most particles it creates, so those particles can call back here to build
 * their children. The static helpers hold the type tests and are public, so they can be used on
 * their own.
 */
package com.eviware.soapui.support.editor.views.xml.form2.xml;

import com.eviware.soapui.impl.wsdl.support.xsd.SchemaUtils;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.xmlbeans.SchemaParticle;
import org.apache.xmlbeans.SchemaType;
import org.w3c.dom.Node;

public class XmlEditorParticleFactory
{
    private static final Logger log = LogManager.getLogger( XmlEditorParticleFactory.class );

    public XmlFormEditorParticle buildEditorParticle( SchemaItem field, Node node,
                                                      XmlFormEditorParticle parent )
    {
        // The indent gets one space per ancestor, so a parent that has one grandparent and nothing
        // above gives two spaces.
        String indent = "";
        XmlFormEditorParticle originalParent = parent;
        while( parent != null )
        {
            indent += " ";
            parent = parent.getParent();
        }
        // The loop walked the parent chain, so the original parent is restored before delegating.
        parent = originalParent;
        if( log.isDebugEnabled() && field != null )
        {
            log.debug( indent + "Building editor for field [" + field.getName() + "]" );
        }
        // May return null when the type is missing, or empty and not handled by an earlier case;
        // the second log line is skipped then.
        XmlFormEditorParticle result = internalBuildEditorParticle( field, node, parent );
        if( log.isDebugEnabled() && result != null )
        {
            log.debug( indent + "Built [" + result.getClass().getSimpleName() + "] for field [" + field.getName()
                       + "]" );
        }
        return result;
    }

    private XmlFormEditorParticle internalBuildEditorParticle( SchemaItem field, Node node,
                                                               XmlFormEditorParticle parent )
    {
        SchemaType schemaType = field.getSchemaType();
        if( schemaType == null )
        {
            return null;
        }

        if( isExcluded( schemaType ) )
        {
            return new ExcludedTypeLabelEditorParticle( field, parent );
        }

        SchemaParticle particle = schemaType.getContentModel();

        // Checked before derived types, so an optional or repeating complex field is wrapped
        // first, and its children are built inside the container.
        if( isContainer( field, parent, particle ) )
        {
            return new ContainerXmlEditorParticle( field, node, parent, this );
        }

        // Under a DerivedTypesXmlEditorParticle the field's derivations are not offered again,
        // which stops the same choice from nesting repeatedly.
        if( !( parent instanceof DerivedTypesXmlEditorParticle ) )
        {
            SchemaType[] derivedTypes = getDerivedTypes( schemaType );
            if( derivedTypes.length > 0 )
            {
                return new DerivedTypesXmlEditorParticle( field, derivedTypes, node, parent, this );
            }
            else if( schemaType.isAbstract() || isEmpty( schemaType ) )
            {
                // Nothing is returned here; control falls through, and an empty type is dropped
                // below while an abstract one continues to the content-model checks.
                System.out.println( "Skipping abstract/empty type without derived types:" + field.getName() );
            }
        }
        // Coming after the derived-type check, an empty base type that has concrete subtypes still
        // gets a derived-types editor.
        if( isEmpty( schemaType ) )
        {
            return null;
        }

        if( particle != null )
        {
            switch( particle.getParticleType() )
            {
            case SchemaParticle.ALL :
            case SchemaParticle.ELEMENT :
            {
                // Only the base chain is checked here; a type whose base or ancestor is the
                // SOAP-encoding Array gets the array editor.
                if( isTypeDerivedFrom( schemaType, "Array", "http://schemas.xmlsoap.org/soap/encoding/" ) )
                {
                    return new SoapEncArrayXmlEditorParticle( field, node, parent, this );
                }
                else
                {
                    return new SequenceXmlEditorParticle( field, node, parent, this );
                }

            }
            case SchemaParticle.SEQUENCE :
            {
                return new SequenceXmlEditorParticle( field, node, parent, this );
            }
            case SchemaParticle.CHOICE :
            {
                // A choice group that also carries attributes needs the variant that edits both.
                if( schemaType.getAttributeProperties().length > 0 )
                {
                    return new ChoiceWithAttributesXmlEditorParticle( field, node, parent, this );
                }
                else
                {
                    return new ChoiceXmlEditorParticle( field, node, parent, this );
                }
            }
            case SchemaParticle.WILDCARD :
            {
                return new ExcludedTypeLabelEditorParticle( field, parent );
            }
            default :
            {
                return null;
            }

            }

        }
        else
        {
            // Without a content model the type has simple content; attributes decide whether a
            // plain value editor is enough.
            if( schemaType.getAttributeProperties().length > 0 )
            {
                if( isTypeDerivedFrom( schemaType, "Array", "http://schemas.xmlsoap.org/soap/encoding/" ) )
                {
                    return new SoapEncArrayXmlEditorParticle( field, node, parent, this );
                }
                else
                {
                    return new ElementWithAttributesXmlEditorParticle( field, node, parent, this );
                }

            }
            else
            {
                // For example, maxOccurs 3 gives a multi-value editor, while maxOccurs 1 gives a
                // single one.
                if( field.getMaxOccurs() > 1 )
                {
                    return new MultipleContentXmlEditorParticle<String>( field, node, parent );
                }

                return new SingleContentXmlEditorParticle<String>( field, node, parent );

            }
        }
    }

    /**
     * Empty means no element or text content and no attributes; a type with only attributes is not
     * empty.
     */
    public static boolean isEmpty( SchemaType schemaType )
    {
        if( schemaType.getContentType() == SchemaType.EMPTY_CONTENT &&
                schemaType.getAttributeProperties().length == 0 )
        {
            return true;
        }
        return false;
    }

    /**
     * The first two checks stop recursion: when the container or a derived-type choice under a
     * container builds this same field again, it must get its real editor and not another
     * container.
     */
    public static boolean isContainer( SchemaItem field, XmlFormEditorParticle parent, SchemaParticle particle )
    {

        if( parent instanceof ContainerXmlEditorParticle && parent.getSchemaItem() == field )
        {
            return false;
        }
        else if( parent instanceof DerivedTypesXmlEditorParticle &&
                ( ( DerivedTypesXmlEditorParticle )parent ).isDerived( field ) &&
                parent.getParent() instanceof ContainerXmlEditorParticle )
        {
            return false;
        }

        // For example, a complex field with minOccurs 0 and maxOccurs 1 becomes a container, but
        // one with minOccurs 1 and maxOccurs 1 does not.
        if( ( particle != null || field.getSchemaType().getAttributeProperties().length > 0 ) &&
                field.getMinOccurs() != field.getMaxOccurs() )
        {
            return true;
        }
        return false;
    }

    /**
     * A type is excluded if its name is in the SchemaUtils exclusion set or its content model is a
     * wildcard.
     */
    public static boolean isExcluded( SchemaType schemaType )
    {
        if(SchemaUtils.getExcludedTypes().contains( schemaType.getName() ))
            return true;

        SchemaParticle contentModel = schemaType.getContentModel();
        if( contentModel != null && contentModel.getParticleType() == SchemaParticle.WILDCARD )
            return true;

        return false;
    }

    /**
     * Scans every global type in the same type system, keeping non-abstract types other than the
     * given one that SchemaUtils.isInstanceOf accepts; simple types always give an empty array.
     */
    public static SchemaType[] getDerivedTypes( SchemaType schemaType )
    {
        List<SchemaType> derivedTypes = new ArrayList<>();
        if( !schemaType.isSimpleType() )
        {
            for( SchemaType type : schemaType.getTypeSystem().globalTypes() )
            {
                if( !type.equals( schemaType ) && !type.isAbstract() && SchemaUtils.isInstanceOf( type, schemaType ) )
                    derivedTypes.add( type );
            }
        }
        return derivedTypes.toArray( new SchemaType[derivedTypes.size()] );
    }

    /**
     * Walks up the base-type chain recursively, comparing each base's qualified name, and returns
     * false once a type has no base.
     */
    public static boolean isTypeDerivedFrom( SchemaType schemaType, String name, String namespace )
    {
        SchemaType baseType = schemaType.getBaseType();
        if( baseType == null )
        {
            return false;
        }
        else if( baseType.getName().equals( new QName( namespace, name ) ) )
        {
            return true;
        }
        return isTypeDerivedFrom( baseType, name, namespace );
    }

}
