/*
 * Top of the particle tree for an editor model. It takes its name and description from the model,
 * holds top-level particles added one by one, and has no parent, schema item or DOM node. Its node
 * methods return null or do nothing, so no child can get a node created through it. beforeSave and
 * release are passed on to the children, and release also empties the list.
 */
package com.eviware.soapui.support.editor.views.xml.form2.xml;

import com.eviware.soapui.support.editor.views.xml.form2.model.FormEditorParticle;
import com.eviware.soapui.support.editor.views.xml.form2.support.AbstractFormEditorParticle;
import com.eviware.soapui.support.editor.views.xml.form2.support.ModelItemFormEditorModel;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;

public class RootXmlFormEditorParticle extends AbstractFormEditorParticle implements XmlFormEditorParticle
{
    private final ModelItemFormEditorModel<?> editorModel;
    private final List<FormEditorParticle> particles = new ArrayList<>();

    public RootXmlFormEditorParticle( ModelItemFormEditorModel<?> editorModel )
    {
        // The parent passed to the superclass is null and the type is MESSAGE.
        super( editorModel.getName(), editorModel.getDescription(), null, Type.MESSAGE );
        this.editorModel = editorModel;
    }

    public void add( FormEditorParticle particle )
    {
        particles.add( particle );
    }

    @Override
    public FormEditorParticle[] getParticles()
    {
        return particles.toArray( new FormEditorParticle[0] );
    }

    @Override
    public ModelItemFormEditorModel<?> getEditorModel()
    {
        return editorModel;
    }

    @Override
    public XmlFormEditorParticle getParent()
    {
        return null;
    }

    @Override
    public boolean isRequired()
    {
        return true;
    }

    @Override
    public Node getDomNode( boolean create )
    {
        return null;
    }

    @Override
    public SchemaItem getSchemaItem()
    {
        return null;
    }

    @Override
    public Node createChildNode( XmlFormEditorParticle child )
    {
        // Returns null, so a child that asks the root for a node gets none.
        return null;
    }

    @Override
    public Node getRefNodeForInsert()
    {
        return null;
    }

    @Override
    public void removeDomNode()
    {
    }

    @Override
    public void beforeSave()
    {
        for( FormEditorParticle particle : particles )
        {
            // Only XML particles take part in beforeSave; any other particles are skipped.
            if( particle instanceof XmlFormEditorParticle )
            {
                ( ( XmlFormEditorParticle )particle ).beforeSave();
            }
        }
    }

    @Override
    public void release()
    {
        for( FormEditorParticle particle : particles )
        {
            particle.release();
        }
        // Because the list is cleared, a second release reaches no children.
        particles.clear();
    }
}
