/*
 * Holds the state and default behaviour shared by form editor particles. Name, description, parent
 * and type are kept in fields, and the other queries return fixed defaults: no type name, no
 * children, and validation that always passes. The editor model is found by walking up the parent
 * chain. isComplex decides whether a message is too large for the form view by checking the cached
 * XML length against a configurable limit and by counting the particles under a given root.
 */
package com.eviware.soapui.support.editor.views.xml.form2.support;

import com.eviware.soapui.SoapUIProSettings;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.editor.views.xml.form2.model.FormEditorParticle;
import com.eviware.soapui.support.editor.views.xml.form2.model.ParticleValidationError;
import com.welvitro.ready.core.ApplicationEnvironment;

import java.io.PrintWriter;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractFormEditorParticle implements FormEditorParticle {
    private static final Logger logger = LoggerFactory.getLogger( FormEditorParticle.class );
    private static final int DEFAULT_FORM_EDITOR_LIMIT = 200000;
    private static final int MAX_ELEMENT_COUNT_TO_SHOW = 2000;

    protected static final FormEditorParticle[] emptyParticleList = new FormEditorParticle[] {};

    private String name, description;
    private FormEditorParticle parent;
    private FormEditorParticle.Type type;

    protected AbstractFormEditorParticle( String name, String description, FormEditorParticle parent, FormEditorParticle.Type type ) {
        super();
        this.name = name;
        this.description = description;
        this.parent = parent;
        this.type = type;
    }

    /**
     * Reads the model's cached text rather than getXml, so no edits are written back just to
     * measure size; null when the particle has no model.
     */
    private String getXmlAsString() {
        String xml = null;
        ModelItemFormEditorModel<?> editorModel = getEditorModel();
        if( editorModel != null ) {
            xml = editorModel.getCachedXml();
        }
        return xml;
    }

    @Override
    public boolean isComplex( FormEditorParticle rootParticle ) {
        String xml = getXmlAsString();
        // Missing or empty XML is never complex, and the particle count is then not checked at
        // all.
        if( StringUtils.isNullOrEmpty( xml ) ) {
            return false;
        }
        // The limit comes from settings and falls back to 200000 characters, so a 250000-character
        // message is complex however few particles it has.
        long formEditorLimit = ApplicationEnvironment.getSettings().getLong( SoapUIProSettings.FORM_EDITOR_LIMIT, DEFAULT_FORM_EDITOR_LIMIT );
        return xml.length() > formEditorLimit || isParticlesCountExceeded( rootParticle );
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getTypeName() {
        return null;
    }

    @Override
    public FormEditorParticle.Type getType() {
        return type;
    }

    @Override
    public ModelItemFormEditorModel<?> getEditorModel() {
        // Delegates to the parent recursively, so the model must come from a particle at the top
        // of the chain that overrides this; a particle with no parent gets null.
        return ( ModelItemFormEditorModel<?> )( getParent() == null ? null : getParent().getEditorModel() );
    }

    @Override
    public FormEditorParticle getParent() {
        return parent;
    }

    public void setDescription( String description ) {
        this.description = description;
    }

    @Override
    public boolean validate( List<ParticleValidationError> result ) {
        return true;
    }

    @Override
    public void release() {
    }

    public void dump( PrintWriter pw, String indent ) {
        pw.println();
        pw.println( indent + getClass().getName() );
        pw.println( indent + getName() + "; " + getType().toString() );
    }

    @Override
    public FormEditorParticle[] getParticles() {
        return emptyParticleList;
    }

    private boolean isParticlesCountExceeded( FormEditorParticle rootParticle ) {
        if( getAllParticlesCount( rootParticle ) > MAX_ELEMENT_COUNT_TO_SHOW ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Counting stops as soon as the running total passes 2000, so the result is only exact below
     * that bound, which is all isParticlesCountExceeded needs. For a root with two leaf children
     * the trace is 1, then 1 plus 1 for each child, giving 5.
     */
    private int getAllParticlesCount( FormEditorParticle rootParticle ) {

        int count = 1;
        for( FormEditorParticle particle : rootParticle.getParticles() ) {
            count++;
            count += getAllParticlesCount( particle );
            if( count > MAX_ELEMENT_COUNT_TO_SHOW ) {
                break;
            }
        }
        return count;
    }
}
