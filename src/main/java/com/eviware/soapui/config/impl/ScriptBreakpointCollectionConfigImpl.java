/*
 * Exposes the repeated scriptTestStep child elements of an XML-backed configuration node in three
 * ways: as indexed accessors, as an array snapshot and as a live java.util.List. Every read and
 * structural change goes through the node's XMLBeans store, keyed by the SCRIPTTESTSTEP name.
 * Nearly every method holds the node's monitor and calls check_orphaned first. The list from
 * getScriptTestStepList keeps no copy: its get, set, add, remove and size delegate to the indexed
 * methods below, so a change made through either path shows up in the other.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.ScriptBreakpointCollectionConfig;
import com.eviware.soapui.config.ScriptBreakpointsConfig;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/*
 * Namespace: http://eviware.com/soapui/config
 * Java type: com.eviware.soapui.config.ScriptBreakpointCollectionConfig
 */

public class ScriptBreakpointCollectionConfigImpl extends XmlComplexContentImpl implements ScriptBreakpointCollectionConfig {

    private static final long serialVersionUID = 1L;


    /**
     * Qualified name that picks out which children of the store these methods read, count, insert
     * and remove.
     */
    private static final QName SCRIPTTESTSTEP = new QName("http://eviware.com/soapui/config", "scriptTestStep");

    public ScriptBreakpointCollectionConfigImpl(SchemaType sType) {
        super(sType);
    }

    @Override
    public List<ScriptBreakpointsConfig> getScriptTestStepList() {
        synchronized (monitor()) {
            check_orphaned();
            // Live list view backed by the underlying XML store
            final class ScriptTestStepList extends AbstractList<ScriptBreakpointsConfig> {
                @Override
                public ScriptBreakpointsConfig get(int i) {
                    return ScriptBreakpointCollectionConfigImpl.this.getScriptTestStepArray(i);
                }

                @Override
                public ScriptBreakpointsConfig set(int i, ScriptBreakpointsConfig o) {
                    // The old element is read before it is overwritten so that set can return it,
                    // as List.set requires; an index past the end throws IndexOutOfBoundsException
                    // before anything is written.
                    ScriptBreakpointsConfig old = ScriptBreakpointCollectionConfigImpl.this.getScriptTestStepArray(i);
                    ScriptBreakpointCollectionConfigImpl.this.setScriptTestStepArray(i, o);
                    return old;
                }

                @Override
                public void add(int i, ScriptBreakpointsConfig o) {
                    // Inserts an empty element at position i and then copies o's contents into it,
                    // so o itself is not attached; with one element present, add(1, x) appends
                    // after it.
                    ScriptBreakpointCollectionConfigImpl.this.insertNewScriptTestStep(i).set(o);
                }

                @Override
                public ScriptBreakpointsConfig remove(int i) {
                    // The element is fetched before removal so that remove can return it.
                    ScriptBreakpointsConfig old = ScriptBreakpointCollectionConfigImpl.this.getScriptTestStepArray(i);
                    ScriptBreakpointCollectionConfigImpl.this.removeScriptTestStep(i);
                    return old;
                }

                @Override
                public int size() {
                    return ScriptBreakpointCollectionConfigImpl.this.sizeOfScriptTestStepArray();
                }

            }
            // A new view is built on each call, but every view reads the same store, so its size
            // and indices reflect changes made after it was returned.
            return new ScriptTestStepList();
        }
    }

    @Override
    @Deprecated
    public ScriptBreakpointsConfig[] getScriptTestStepArray() {
        synchronized (monitor()) {
            check_orphaned();
            // find_all_element_users fills this raw list with each matching child; copying it into
            // a typed array gives callers an array whose length does not follow later inserts or
            // removals.
            List targetList = new ArrayList();
            get_store().find_all_element_users(SCRIPTTESTSTEP, targetList);
            ScriptBreakpointsConfig[] result = new ScriptBreakpointsConfig[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    @Override
    public ScriptBreakpointsConfig getScriptTestStepArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ScriptBreakpointsConfig target = null;
            target = (ScriptBreakpointsConfig)
                    get_store().find_element_user(SCRIPTTESTSTEP, i);

            // find_element_user yields null when fewer than i+1 matching children exist, and that
            // null becomes IndexOutOfBoundsException; with 3 elements, index 3 throws.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }

            return target;
        }
    }

    @Override
    public int sizeOfScriptTestStepArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(SCRIPTTESTSTEP);
        }
    }

    @Override
    public void setScriptTestStepArray(ScriptBreakpointsConfig[] scriptTestStepArray) {
        check_orphaned();
        arraySetterHelper(scriptTestStepArray, SCRIPTTESTSTEP);
    }

    @Override
    public void setScriptTestStepArray(int i, ScriptBreakpointsConfig ScriptTestStep) {
        generatedSetterHelperImpl(ScriptTestStep, SCRIPTTESTSTEP, i, (short) 2);
    }

    @Override
    public ScriptBreakpointsConfig insertNewScriptTestStep(int i) {
        synchronized (monitor()) {
            check_orphaned();
            ScriptBreakpointsConfig target = null;
            target = (ScriptBreakpointsConfig)
                    get_store().insert_element_user(SCRIPTTESTSTEP, i);
            return target;
        }
    }

    @Override
    public ScriptBreakpointsConfig addNewScriptTestStep() {
        synchronized (monitor()) {
            check_orphaned();
            ScriptBreakpointsConfig target = null;
            target = (ScriptBreakpointsConfig)
                    get_store().add_element_user(SCRIPTTESTSTEP);
            return target;
        }
    }

    @Override
    public void removeScriptTestStep(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later elements move down one index, so removing by ascending index inside a loop
            // skips every other entry.
            get_store().remove_element(SCRIPTTESTSTEP, i);
        }
    }
}
