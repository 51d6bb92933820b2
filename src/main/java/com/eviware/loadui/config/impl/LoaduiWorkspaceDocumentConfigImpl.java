/*
 * Exposes the root loadui-workspace element of a workspace config document as a
 * WorkspaceItemConfig. The getter and addNew method lock the object's monitor and verify that the
 * object is still attached before they work on the backing store.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.LoaduiWorkspaceDocumentConfig;
import com.eviware.loadui.config.WorkspaceItemConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class LoaduiWorkspaceDocumentConfigImpl extends XmlComplexContentImpl implements LoaduiWorkspaceDocumentConfig
{

    private static final long serialVersionUID = 1L;
    private static final QName LOADUIWORKSPACE$0 = new QName( "http://eviware.com/loadui/config", "loadui-workspace" );

    public LoaduiWorkspaceDocumentConfigImpl( SchemaType sType )
    {
        super( sType );
    }

    public WorkspaceItemConfig getLoaduiWorkspace()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            WorkspaceItemConfig target = null;
            // Returns the first workspace element, or null when the document has none, so callers
            // must check before use.
            target = ( WorkspaceItemConfig )get_store().find_element_user( LOADUIWORKSPACE$0, 0 );
            if( target == null )
            {
                return null;
            }
            return target;
        }
    }

    public void setLoaduiWorkspace( WorkspaceItemConfig loaduiWorkspace )
    {
        // Copies the given workspace into the root slot, and creates that element when it is
        // missing.
        generatedSetterHelperImpl( loaduiWorkspace, LOADUIWORKSPACE$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON );
    }

    public WorkspaceItemConfig addNewLoaduiWorkspace()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            WorkspaceItemConfig target = null;
            // Appends a fresh empty workspace element that the caller fills directly.
            target = ( WorkspaceItemConfig )get_store().add_element_user( LOADUIWORKSPACE$0 );
            return target;
        }
    }
}
