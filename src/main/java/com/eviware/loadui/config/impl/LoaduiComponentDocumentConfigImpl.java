/*
 * Exposes the root loadui-component element of a config document as a ComponentItemConfig.
 * Reading, replacing and creating that element all go through the backing XmlBeans store. Each of
 * these calls first confirms that the object is still attached.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.ComponentItemConfig;
import com.eviware.loadui.config.LoaduiComponentDocumentConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class LoaduiComponentDocumentConfigImpl extends XmlComplexContentImpl implements LoaduiComponentDocumentConfig
{

    private static final long serialVersionUID = 1L;
    private static final QName LOADUICOMPONENT$0 = new QName( "http://eviware.com/loadui/config", "loadui-component" );

    public LoaduiComponentDocumentConfigImpl( SchemaType sType )
    {
        super( sType );
    }

    public ComponentItemConfig getLoaduiComponent()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            ComponentItemConfig target = null;
            // Looks up the first matching child, so a document with no root element yields null
            // rather than an exception.
            target = ( ComponentItemConfig )get_store().find_element_user( LOADUICOMPONENT$0, 0 );
            if( target == null )
            {
                return null;
            }
            return target;
        }
    }

    public void setLoaduiComponent( ComponentItemConfig loaduiComponent )
    {
        // Writes the argument's content into slot 0, and creates the element first when none
        // exists yet.
        generatedSetterHelperImpl( loaduiComponent, LOADUICOMPONENT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON );
    }

    public ComponentItemConfig addNewLoaduiComponent()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            ComponentItemConfig target = null;
            // Appends a new empty element and hands it back so the caller can fill it in place.
            target = ( ComponentItemConfig )get_store().add_element_user( LOADUICOMPONENT$0 );
            return target;
        }
    }
}
