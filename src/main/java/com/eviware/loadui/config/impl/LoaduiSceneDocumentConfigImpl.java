/*
 * Exposes the root loadui-scene element of a scene config document as a SceneItemConfig. Each
 * accessor holds the object's monitor and checks attachment before touching the tree.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.LoaduiSceneDocumentConfig;
import com.eviware.loadui.config.SceneItemConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class LoaduiSceneDocumentConfigImpl extends XmlComplexContentImpl implements LoaduiSceneDocumentConfig
{

    private static final long serialVersionUID = 1L;
    private static final QName LOADUISCENE$0 = new QName( "http://eviware.com/loadui/config", "loadui-scene" );

    public LoaduiSceneDocumentConfigImpl( SchemaType sType )
    {
        super( sType );
    }

    public SceneItemConfig getLoaduiScene()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            SceneItemConfig target = null;
            // Returns the first matching child, or null when the document holds no scene yet.
            target = ( SceneItemConfig )get_store().find_element_user( LOADUISCENE$0, 0 );
            if( target == null )
            {
                return null;
            }
            return target;
        }
    }

    public void setLoaduiScene( SceneItemConfig loaduiScene )
    {
        // Writes a copy of the given scene into the single root slot, and adds the element if it
        // is absent.
        generatedSetterHelperImpl( loaduiScene, LOADUISCENE$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON );
    }

    public SceneItemConfig addNewLoaduiScene()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            SceneItemConfig target = null;
            // Appends an empty scene element and returns it for in-place population.
            target = ( SceneItemConfig )get_store().add_element_user( LOADUISCENE$0 );
            return target;
        }
    }
}
