/*
 * Exposes the root loadui-project element of a project config document as a ProjectItemConfig.
 * Each accessor synchronizes on the object's monitor and verifies that the object is still
 * attached before it reads or changes the tree.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.LoaduiProjectDocumentConfig;
import com.eviware.loadui.config.ProjectItemConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class LoaduiProjectDocumentConfigImpl extends XmlComplexContentImpl implements LoaduiProjectDocumentConfig
{

    private static final long serialVersionUID = 1L;
    private static final QName LOADUIPROJECT$0 = new QName( "http://eviware.com/loadui/config", "loadui-project" );

    public LoaduiProjectDocumentConfigImpl( SchemaType sType )
    {
        super( sType );
    }

    public ProjectItemConfig getLoaduiProject()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            ProjectItemConfig target = null;
            // Index 0 selects the only root, and null signals a document that has no project
            // element yet.
            target = ( ProjectItemConfig )get_store().find_element_user( LOADUIPROJECT$0, 0 );
            if( target == null )
            {
                return null;
            }
            return target;
        }
    }

    public void setLoaduiProject( ProjectItemConfig loaduiProject )
    {
        // Copies the given project's content into the root element, and creates that element first
        // when it is missing.
        generatedSetterHelperImpl( loaduiProject, LOADUIPROJECT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON );
    }

    public ProjectItemConfig addNewLoaduiProject()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            ProjectItemConfig target = null;
            // Returns a newly appended, empty project element that callers populate directly.
            target = ( ProjectItemConfig )get_store().add_element_user( LOADUIPROJECT$0 );
            return target;
        }
    }
}
