/*
 * Stores a LoadUI test configuration as child XML elements of an XMLBeans store, one kind of child
 * per QName constant, with no Java fields holding the data. Repeating children (test scenarios,
 * cloud agents, credentials, panel data and statistics) get indexed get, set, insert, add and
 * remove methods, a count, and a live List view whose methods call back into those indexed
 * methods. Single children (project, setup and teardown scripts, report script and report
 * parameters) are read at index 0, and their setters create the child when it is missing. Most
 * methods lock on monitor() and call check_orphaned() before touching get_store(). The whole-array
 * setters take no lock in this class.
 */
package com.eviware.soapui.config.impl;

import com.eviware.loadui.config.ProjectItemConfig;
import com.eviware.soapui.config.LoadUICloudAgentConfig;
import com.eviware.soapui.config.LoadUICredentialConfig;
import com.eviware.soapui.config.LoadUIPanelDataConfig;
import com.eviware.soapui.config.LoadUIStatisticConfig;
import com.eviware.soapui.config.LoadUITestConfig;
import com.eviware.soapui.config.LoadUITestScenarioConfig;
import com.eviware.soapui.config.PropertiesTypeConfig;
import com.eviware.soapui.config.ScriptConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlString;

/**
 * Keeps no instance fields of its own beyond the serial version; every value is read from or
 * written to the store returned by get_store(), so two instances over the same element see the
 * same data.
 */
public class LoadUITestConfigImpl extends ModelItemConfigImpl implements LoadUITestConfig {
    private static final long serialVersionUID = 1L;

    /**
     * Passes the schema type describing this element's content to the superclass, which binds the
     * instance to that type.
     */
    public LoadUITestConfigImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Only the project child uses the loadui config namespace; every other QName below uses the
     * soapui config namespace, so a project element written under the soapui namespace would not
     * be found by these accessors.
     */
    private static final QName LOADUIPROJECT$0 = new QName("http://eviware.com/loadui/config", "loadui-project");

    /**
     * Every scenario accessor below passes this same QName to the store, so changing it moves all
     * of them to a different element name together.
     */
    private static final QName LOADUITESTSCENARIO$2 = new QName("http://eviware.com/soapui/config",
            "loadUITestScenario");

    private static final QName LOADUICLOUDAGENTS$4 = new QName("http://eviware.com/soapui/config", "loadUICloudAgents");

    private static final QName LOADUICREDENTIALS$6 = new QName("http://eviware.com/soapui/config", "loadUICredentials");

    private static final QName LOADUIPANELDATA$8 = new QName("http://eviware.com/soapui/config", "loadUIPanelData");

    /**
     * setupScript and teardownScript hold plain string content, read through SimpleValue or
     * XmlString, whereas reportScript further down is a structured ScriptConfig element.
     */
    private static final QName SETUPSCRIPT$10 = new QName("http://eviware.com/soapui/config", "setupScript");

    private static final QName TEARDOWNSCRIPT$12 = new QName("http://eviware.com/soapui/config", "teardownScript");

    private static final QName STATISTICS$14 = new QName("http://eviware.com/soapui/config", "statistics");

    /**
     * reportScript and reportParameters are the only children here with isSet and unset methods;
     * the project and the two script strings have neither.
     */
    private static final QName REPORTSCRIPT$16 = new QName("http://eviware.com/soapui/config", "reportScript");

    private static final QName REPORTPARAMETERS$18 = new QName("http://eviware.com/soapui/config", "reportParameters");

    /**
     * Gets the "loadui-project" element
     */
    @Override
    public ProjectItemConfig getLoaduiProject() {
        // The lock keeps another accessor from changing the store during the lookup, and
        // check_orphaned rejects use of an object that has been cut off from its document.
        synchronized (monitor()) {
            check_orphaned();
            ProjectItemConfig target = null;
            // Index 0 reads only the first loadui-project child; with none present the store
            // returns null, and so does this method.
            target = (ProjectItemConfig) get_store().find_element_user(LOADUIPROJECT$0, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * Sets the "loadui-project" element
     */
    @Override
    public void setLoaduiProject(ProjectItemConfig loaduiProject) {
        // The singleton setter kind writes into the child at index 0 and creates it when absent,
        // so repeated calls keep one element instead of appending more.
        generatedSetterHelperImpl(loaduiProject, LOADUIPROJECT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "loadui-project" element
     */
    @Override
    public ProjectItemConfig addNewLoaduiProject() {
        synchronized (monitor()) {
            check_orphaned();
            ProjectItemConfig target = null;
            // Appends unconditionally. Called when a project already exists, it leaves two, and
            // getLoaduiProject still returns the first rather than this new one.
            target = (ProjectItemConfig) get_store().add_element_user(LOADUIPROJECT$0);
            return target;
        }
    }

    /**
     * Gets a List of "loadUITestScenario" elements
     */
    @Override
    public java.util.List<LoadUITestScenarioConfig> getLoadUITestScenarioList() {
        // A live view rather than a copy: each call re-reads the store through the indexed
        // accessors, so a scenario removed through removeLoadUITestScenario disappears from size()
        // immediately.
        final class LoadUITestScenarioList
                extends java.util.AbstractList<LoadUITestScenarioConfig> {
            @Override
            public LoadUITestScenarioConfig get(int i) {
                // An out-of-range i surfaces as the IndexOutOfBoundsException thrown by the
                // indexed getter, which is the exception List callers expect from get.
                return LoadUITestConfigImpl.this.getLoadUITestScenarioArray(i);
            }

            @Override
            public LoadUITestScenarioConfig set(int i, LoadUITestScenarioConfig o) {
                // Reading the old element first makes an out-of-range i fail before anything is
                // written. The read and the write each take the lock separately, so together they
                // are not one atomic step.
                LoadUITestScenarioConfig old = LoadUITestConfigImpl.this.getLoadUITestScenarioArray(i);
                LoadUITestConfigImpl.this.setLoadUITestScenarioArray(i, o);
                return old;
            }

            @Override
            public void add(int i, LoadUITestScenarioConfig o) {
                // Inserts an empty element at i, shifting later scenarios up, then sets its
                // content from o. An i equal to size() appends, which is the index
                // AbstractList.add(o) passes.
                LoadUITestConfigImpl.this.insertNewLoadUITestScenario(i).set(o);
            }

            @Override
            public LoadUITestScenarioConfig remove(int i) {
                // The element is read before removal so it can be returned; after the call it is
                // no longer one of this test's scenario children.
                LoadUITestScenarioConfig old = LoadUITestConfigImpl.this.getLoadUITestScenarioArray(i);
                LoadUITestConfigImpl.this.removeLoadUITestScenario(i);
                return old;
            }

            @Override
            public int size() {
                // AbstractList's iterator checks size() on each step, so iteration sees scenarios
                // added or removed while it runs.
                return LoadUITestConfigImpl.this.sizeOfLoadUITestScenarioArray();
            }
        }

        // The lock and the orphan check guard only the creation of the view; each later list call
        // goes through its own locked accessor.
        synchronized (monitor()) {
            check_orphaned();
            return new LoadUITestScenarioList();
        }
    }

    /**
     * Gets array of all "loadUITestScenario" elements
     *
     * @deprecated
     */
    @Override
    @Deprecated
    public LoadUITestScenarioConfig[] getLoadUITestScenarioArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Collects every scenario child into a fresh list and then into an array of the same
            // length. The array is a snapshot: later adds or removals do not change it.
            java.util.List<LoadUITestScenarioConfig> targetList = new java.util.ArrayList<>();
            get_store().find_all_element_users(LOADUITESTSCENARIO$2, targetList);
            LoadUITestScenarioConfig[] result = new LoadUITestScenarioConfig[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "loadUITestScenario" element
     */
    @Override
    public LoadUITestScenarioConfig getLoadUITestScenarioArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            LoadUITestScenarioConfig target = null;
            // The store returns null for an index past the end, and that null becomes
            // IndexOutOfBoundsException. With two scenarios, i = 2 throws rather than returning
            // null.
            target = (LoadUITestScenarioConfig) get_store().find_element_user(LOADUITESTSCENARIO$2, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "loadUITestScenario" element
     */
    @Override
    public int sizeOfLoadUITestScenarioArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts only loadUITestScenario children in the soapui namespace; the other kinds of
            // children of this element are not included.
            return get_store().count_elements(LOADUITESTSCENARIO$2);
        }
    }

    /**
     * Sets array of all "loadUITestScenario" element WARNING: This method is not
     * atomicaly synchronized.
     */
    @Override
    public void setLoadUITestScenarioArray(LoadUITestScenarioConfig[] loadUITestScenarioArray) {
        // After arraySetterHelper, the number of scenario children equals the array length. For
        // example, three existing scenarios and a one-entry array leave one.
        check_orphaned();
        arraySetterHelper(loadUITestScenarioArray, LOADUITESTSCENARIO$2);
    }

    /**
     * Sets ith "loadUITestScenario" element
     */
    @Override
    public void setLoadUITestScenarioArray(int i, LoadUITestScenarioConfig loadUITestScenario) {
        // The array-item setter kind writes into the existing child at i and does not create one,
        // so an index with no scenario throws IndexOutOfBoundsException instead of appending.
        generatedSetterHelperImpl(loadUITestScenario, LOADUITESTSCENARIO$2, i,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith
     * "loadUITestScenario" element
     */
    @Override
    public LoadUITestScenarioConfig insertNewLoadUITestScenario(int i) {
        synchronized (monitor()) {
            check_orphaned();
            LoadUITestScenarioConfig target = null;
            // Position i counts only scenario children. With scenarios A, B and C, inserting at 1
            // gives A, new, B, C and returns the new empty element for the caller to fill.
            target = (LoadUITestScenarioConfig) get_store().insert_element_user(LOADUITESTSCENARIO$2, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "loadUITestScenario"
     * element
     */
    @Override
    public LoadUITestScenarioConfig addNewLoadUITestScenario() {
        synchronized (monitor()) {
            check_orphaned();
            LoadUITestScenarioConfig target = null;
            // Places the new scenario after the current last one under a single lock, so the
            // caller needs no separate count.
            target = (LoadUITestScenarioConfig) get_store().add_element_user(LOADUITESTSCENARIO$2);
            return target;
        }
    }

    /**
     * Removes the ith "loadUITestScenario" element
     */
    @Override
    public void removeLoadUITestScenario(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later scenarios shift down by one, so removing index 0 twice removes the first two
            // original entries.
            get_store().remove_element(LOADUITESTSCENARIO$2, i);
        }
    }

    /**
     * Gets a List of "loadUICloudAgents" elements
     */
    @Override
    public java.util.List<LoadUICloudAgentConfig> getLoadUICloudAgentsList() {
        // The same live-view pattern as the scenario list, backed by the loadUICloudAgents
        // accessors; it holds no elements itself, only the enclosing instance.
        final class LoadUICloudAgentsList
                extends java.util.AbstractList<LoadUICloudAgentConfig> {
            @Override
            public LoadUICloudAgentConfig get(int i) {
                return LoadUITestConfigImpl.this.getLoadUICloudAgentsArray(i);
            }

            @Override
            public LoadUICloudAgentConfig set(int i, LoadUICloudAgentConfig o) {
                // An invalid i makes getLoadUICloudAgentsArray throw before
                // setLoadUICloudAgentsArray runs, so a failed set leaves the agents unchanged.
                LoadUICloudAgentConfig old = LoadUITestConfigImpl.this.getLoadUICloudAgentsArray(i);
                LoadUITestConfigImpl.this.setLoadUICloudAgentsArray(i, o);
                return old;
            }

            @Override
            public void add(int i, LoadUICloudAgentConfig o) {
                // The element is created before its content is set, so if set(o) fails, an empty
                // agent element is left at position i.
                LoadUITestConfigImpl.this.insertNewLoadUICloudAgents(i).set(o);
            }

            @Override
            public LoadUICloudAgentConfig remove(int i) {
                LoadUICloudAgentConfig old = LoadUITestConfigImpl.this.getLoadUICloudAgentsArray(i);
                LoadUITestConfigImpl.this.removeLoadUICloudAgents(i);
                return old;
            }

            @Override
            public int size() {
                return LoadUITestConfigImpl.this.sizeOfLoadUICloudAgentsArray();
            }
        }

        synchronized (monitor()) {
            check_orphaned();
            return new LoadUICloudAgentsList();
        }
    }

    /**
     * Gets array of all "loadUICloudAgents" elements
     *
     * @deprecated
     */
    @Override
    @Deprecated
    public LoadUICloudAgentConfig[] getLoadUICloudAgentsArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List<LoadUICloudAgentConfig> targetList = new java.util.ArrayList<>();
            // Agents are gathered in the order the store holds them, and result[k] is the element
            // found at index k.
            get_store().find_all_element_users(LOADUICLOUDAGENTS$4, targetList);
            LoadUICloudAgentConfig[] result = new LoadUICloudAgentConfig[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "loadUICloudAgents" element
     */
    @Override
    public LoadUICloudAgentConfig getLoadUICloudAgentsArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            LoadUICloudAgentConfig target = null;
            target = (LoadUICloudAgentConfig) get_store().find_element_user(LOADUICLOUDAGENTS$4, i);
            // With no agents present, every index throws here, including 0.
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "loadUICloudAgents" element
     */
    @Override
    public int sizeOfLoadUICloudAgentsArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Returns 0 when no agent children exist; the List view's size() and the isEmpty() it
            // inherits rely on this count.
            return get_store().count_elements(LOADUICLOUDAGENTS$4);
        }
    }

    /**
     * Sets array of all "loadUICloudAgents" element WARNING: This method is not
     * atomicaly synchronized.
     */
    @Override
    public void setLoadUICloudAgentsArray(LoadUICloudAgentConfig[] loadUICloudAgentsArray) {
        // Only the orphan check runs before the helper; an empty array leaves no loadUICloudAgents
        // children at all.
        check_orphaned();
        arraySetterHelper(loadUICloudAgentsArray, LOADUICLOUDAGENTS$4);
    }

    /**
     * Sets ith "loadUICloudAgents" element
     */
    @Override
    public void setLoadUICloudAgentsArray(int i, LoadUICloudAgentConfig loadUICloudAgents) {
        // Unlike the List view's set, this returns nothing; a caller that needs the previous agent
        // must read index i first.
        generatedSetterHelperImpl(loadUICloudAgents, LOADUICLOUDAGENTS$4, i,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "loadUICloudAgents"
     * element
     */
    @Override
    public LoadUICloudAgentConfig insertNewLoadUICloudAgents(int i) {
        synchronized (monitor()) {
            check_orphaned();
            LoadUICloudAgentConfig target = null;
            // Returns the new empty agent, which stays attached at position i so the caller can
            // fill it in place.
            target = (LoadUICloudAgentConfig) get_store().insert_element_user(LOADUICLOUDAGENTS$4, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "loadUICloudAgents"
     * element
     */
    @Override
    public LoadUICloudAgentConfig addNewLoadUICloudAgents() {
        synchronized (monitor()) {
            check_orphaned();
            LoadUICloudAgentConfig target = null;
            // Appending raises sizeOfLoadUICloudAgentsArray() by one. For example, two agents
            // become three and the new one sits at index 2.
            target = (LoadUICloudAgentConfig) get_store().add_element_user(LOADUICLOUDAGENTS$4);
            return target;
        }
    }

    /**
     * Removes the ith "loadUICloudAgents" element
     */
    @Override
    public void removeLoadUICloudAgents(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Removal shifts indexes, so a loop that removes i while counting up from 0 skips
            // every other agent and then reaches a missing index; removing from the highest index
            // down avoids this.
            get_store().remove_element(LOADUICLOUDAGENTS$4, i);
        }
    }

    /**
     * Gets a List of "loadUICredentials" elements
     */
    @Override
    public java.util.List<LoadUICredentialConfig> getLoadUICredentialsList() {
        // The view reads and writes straight through to the store, so two credential lists
        // obtained from separate calls always agree.
        final class LoadUICredentialsList
                extends java.util.AbstractList<LoadUICredentialConfig> {
            @Override
            public LoadUICredentialConfig get(int i) {
                return LoadUITestConfigImpl.this.getLoadUICredentialsArray(i);
            }

            @Override
            public LoadUICredentialConfig set(int i, LoadUICredentialConfig o) {
                // Out-of-range indexes throw from the read before the write is attempted.
                LoadUICredentialConfig old = LoadUITestConfigImpl.this.getLoadUICredentialsArray(i);
                LoadUITestConfigImpl.this.setLoadUICredentialsArray(i, o);
                return old;
            }

            @Override
            public void add(int i, LoadUICredentialConfig o) {
                // Inserting at i = sizeOfLoadUICredentialsArray() adds to the end, as
                // addNewLoadUICredentials does.
                LoadUITestConfigImpl.this.insertNewLoadUICredentials(i).set(o);
            }

            @Override
            public LoadUICredentialConfig remove(int i) {
                // With credentials X and Y, remove(0) returns X and leaves Y at index 0.
                LoadUICredentialConfig old = LoadUITestConfigImpl.this.getLoadUICredentialsArray(i);
                LoadUITestConfigImpl.this.removeLoadUICredentials(i);
                return old;
            }

            @Override
            public int size() {
                return LoadUITestConfigImpl.this.sizeOfLoadUICredentialsArray();
            }
        }

        synchronized (monitor()) {
            check_orphaned();
            // The view is created under the lock, but its later calls each lock on their own.
            return new LoadUICredentialsList();
        }
    }

    /**
     * Gets array of all "loadUICredentials" elements
     *
     * @deprecated
     */
    @Override
    @Deprecated
    public LoadUICredentialConfig[] getLoadUICredentialsArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List<LoadUICredentialConfig> targetList = new java.util.ArrayList<>();
            // When no credentials exist the result is a zero-length array, never null.
            get_store().find_all_element_users(LOADUICREDENTIALS$6, targetList);
            LoadUICredentialConfig[] result = new LoadUICredentialConfig[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "loadUICredentials" element
     */
    @Override
    public LoadUICredentialConfig getLoadUICredentialsArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            LoadUICredentialConfig target = null;
            // Here i counts only loadUICredentials children, independent of the scenarios or
            // agents stored beside them.
            target = (LoadUICredentialConfig) get_store().find_element_user(LOADUICREDENTIALS$6, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "loadUICredentials" element
     */
    @Override
    public int sizeOfLoadUICredentialsArray() {
        synchronized (monitor()) {
            check_orphaned();
            return get_store().count_elements(LOADUICREDENTIALS$6);
        }
    }

    /**
     * Sets array of all "loadUICredentials" element WARNING: This method is not
     * atomicaly synchronized.
     */
    @Override
    public void setLoadUICredentialsArray(LoadUICredentialConfig[] loadUICredentialsArray) {
        // Takes no lock here, unlike the per-index credential methods, which all synchronize on
        // monitor().
        check_orphaned();
        arraySetterHelper(loadUICredentialsArray, LOADUICREDENTIALS$6);
    }

    /**
     * Sets ith "loadUICredentials" element
     */
    @Override
    public void setLoadUICredentialsArray(int i, LoadUICredentialConfig loadUICredentials) {
        // Throws IndexOutOfBoundsException when no credential exists at i, because the array-item
        // kind does not create elements.
        generatedSetterHelperImpl(loadUICredentials, LOADUICREDENTIALS$6, i,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "loadUICredentials"
     * element
     */
    @Override
    public LoadUICredentialConfig insertNewLoadUICredentials(int i) {
        synchronized (monitor()) {
            check_orphaned();
            LoadUICredentialConfig target = null;
            // Credentials at i and after shift up by one; the returned element is empty until the
            // caller fills it.
            target = (LoadUICredentialConfig) get_store().insert_element_user(LOADUICREDENTIALS$6, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "loadUICredentials"
     * element
     */
    @Override
    public LoadUICredentialConfig addNewLoadUICredentials() {
        synchronized (monitor()) {
            check_orphaned();
            LoadUICredentialConfig target = null;
            target = (LoadUICredentialConfig) get_store().add_element_user(LOADUICREDENTIALS$6);
            return target;
        }
    }

    /**
     * Removes the ith "loadUICredentials" element
     */
    @Override
    public void removeLoadUICredentials(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // After removal, sizeOfLoadUICredentialsArray() drops by one and later credentials
            // move down an index.
            get_store().remove_element(LOADUICREDENTIALS$6, i);
        }
    }

    /**
     * Gets a List of "loadUIPanelData" elements
     */
    @Override
    public java.util.List<LoadUIPanelDataConfig> getLoadUIPanelDataList() {
        // A live List over the loadUIPanelData children; mutations through it change the stored
        // XML at once, with no separate save step in this class.
        final class LoadUIPanelDataList
                extends java.util.AbstractList<LoadUIPanelDataConfig> {
            @Override
            public LoadUIPanelDataConfig get(int i) {
                return LoadUITestConfigImpl.this.getLoadUIPanelDataArray(i);
            }

            @Override
            public LoadUIPanelDataConfig set(int i, LoadUIPanelDataConfig o) {
                // Fetching first gives the List contract's previous value and turns a bad index
                // into an exception before any write.
                LoadUIPanelDataConfig old = LoadUITestConfigImpl.this.getLoadUIPanelDataArray(i);
                LoadUITestConfigImpl.this.setLoadUIPanelDataArray(i, o);
                return old;
            }

            @Override
            public void add(int i, LoadUIPanelDataConfig o) {
                // Creation and filling are two calls; the new panel entry exists, empty, between
                // them.
                LoadUITestConfigImpl.this.insertNewLoadUIPanelData(i).set(o);
            }

            @Override
            public LoadUIPanelDataConfig remove(int i) {
                // remove(i) on an empty list throws from the read, so nothing reaches
                // removeLoadUIPanelData.
                LoadUIPanelDataConfig old = LoadUITestConfigImpl.this.getLoadUIPanelDataArray(i);
                LoadUITestConfigImpl.this.removeLoadUIPanelData(i);
                return old;
            }

            @Override
            public int size() {
                // Reflects the store's current count on every call rather than a cached value.
                return LoadUITestConfigImpl.this.sizeOfLoadUIPanelDataArray();
            }
        }

        synchronized (monitor()) {
            check_orphaned();
            return new LoadUIPanelDataList();
        }
    }

    /**
     * Gets array of all "loadUIPanelData" elements
     *
     * @deprecated
     */
    @Override
    @Deprecated
    public LoadUIPanelDataConfig[] getLoadUIPanelDataArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List<LoadUIPanelDataConfig> targetList = new java.util.ArrayList<>();
            // The array is sized from the collected list, so its length always equals the number
            // of panel-data children found at that moment.
            get_store().find_all_element_users(LOADUIPANELDATA$8, targetList);
            LoadUIPanelDataConfig[] result = new LoadUIPanelDataConfig[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "loadUIPanelData" element
     */
    @Override
    public LoadUIPanelDataConfig getLoadUIPanelDataArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            LoadUIPanelDataConfig target = null;
            // A null lookup result means no child at i and is reported as
            // IndexOutOfBoundsException, never returned as null.
            target = (LoadUIPanelDataConfig) get_store().find_element_user(LOADUIPANELDATA$8, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "loadUIPanelData" element
     */
    @Override
    public int sizeOfLoadUIPanelDataArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Used by the List view's size(), so it runs under the lock on each call.
            return get_store().count_elements(LOADUIPANELDATA$8);
        }
    }

    /**
     * Sets array of all "loadUIPanelData" element WARNING: This method is not
     * atomicaly synchronized.
     */
    @Override
    public void setLoadUIPanelDataArray(LoadUIPanelDataConfig[] loadUIPanelDataArray) {
        check_orphaned();
        // Replaces the whole set of panel-data children with the array's entries; the array length
        // becomes the new count.
        arraySetterHelper(loadUIPanelDataArray, LOADUIPANELDATA$8);
    }

    /**
     * Sets ith "loadUIPanelData" element
     */
    @Override
    public void setLoadUIPanelDataArray(int i, LoadUIPanelDataConfig loadUIPanelData) {
        // Overwrites the panel-data child at i; it neither inserts nor appends.
        generatedSetterHelperImpl(loadUIPanelData, LOADUIPANELDATA$8, i,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "loadUIPanelData"
     * element
     */
    @Override
    public LoadUIPanelDataConfig insertNewLoadUIPanelData(int i) {
        synchronized (monitor()) {
            check_orphaned();
            LoadUIPanelDataConfig target = null;
            // With panel entries P0 and P1, inserting at 0 makes the new element index 0 and moves
            // P0 and P1 to indexes 1 and 2.
            target = (LoadUIPanelDataConfig) get_store().insert_element_user(LOADUIPANELDATA$8, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "loadUIPanelData"
     * element
     */
    @Override
    public LoadUIPanelDataConfig addNewLoadUIPanelData() {
        synchronized (monitor()) {
            check_orphaned();
            LoadUIPanelDataConfig target = null;
            // Always appends; repeated calls keep adding empty panel-data elements.
            target = (LoadUIPanelDataConfig) get_store().add_element_user(LOADUIPANELDATA$8);
            return target;
        }
    }

    /**
     * Removes the ith "loadUIPanelData" element
     */
    @Override
    public void removeLoadUIPanelData(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Indexes after i shift down, so an index held from before the call may then name a
            // different element.
            get_store().remove_element(LOADUIPANELDATA$8, i);
        }
    }

    /**
     * Gets the "setupScript" element
     */
    @Override
    public String getSetupScript() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Reads the element as a SimpleValue and returns its text; when no setupScript child
            // exists the result is null.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(SETUPSCRIPT$10, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "setupScript" element
     */
    @Override
    public XmlString xgetSetupScript() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Returns the typed XmlString, or null when the child is absent, so callers can work
            // with the element itself rather than its text.
            target = (XmlString) get_store().find_element_user(SETUPSCRIPT$10, 0);
            return target;
        }
    }

    /**
     * Sets the "setupScript" element
     */
    @Override
    public void setSetupScript(String setupScript) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-or-create: only when no setupScript exists is one appended, so repeated calls
            // overwrite the same element instead of adding more.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(SETUPSCRIPT$10, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(SETUPSCRIPT$10);
            }
            // Sets the text of the existing or newly created element.
            target.setStringValue(setupScript);
        }
    }

    /**
     * Sets (as xml) the "setupScript" element
     */
    @Override
    public void xsetSetupScript(XmlString setupScript) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Same find-or-create step as setSetupScript, so at most one setupScript is added by
            // this method.
            target = (XmlString) get_store().find_element_user(SETUPSCRIPT$10, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(SETUPSCRIPT$10);
            }
            // Sets the element's content from the given XmlString rather than attaching the
            // argument itself as the child.
            target.set(setupScript);
        }
    }

    /**
     * Gets the "teardownScript" element
     */
    @Override
    public String getTeardownScript() {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Mirrors getSetupScript for teardownScript: null when absent, otherwise the element's
            // text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(TEARDOWNSCRIPT$12, 0);
            if (target == null) {
                return null;
            }
            return target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "teardownScript" element
     */
    @Override
    public XmlString xgetTeardownScript() {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // Null when no teardownScript child exists; callers of the typed form must check for
            // that.
            target = (XmlString) get_store().find_element_user(TEARDOWNSCRIPT$12, 0);
            return target;
        }
    }

    /**
     * Sets the "teardownScript" element
     */
    @Override
    public void setTeardownScript(String teardownScript) {
        synchronized (monitor()) {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Creates the teardownScript child only if none exists, then overwrites its text.
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_element_user(TEARDOWNSCRIPT$12, 0);
            if (target == null) {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_element_user(TEARDOWNSCRIPT$12);
            }
            target.setStringValue(teardownScript);
        }
    }

    /**
     * Sets (as xml) the "teardownScript" element
     */
    @Override
    public void xsetTeardownScript(XmlString teardownScript) {
        synchronized (monitor()) {
            check_orphaned();
            XmlString target = null;
            // The lookup and the creation run under one lock, so two callers cannot both see it
            // missing and each add one.
            target = (XmlString) get_store().find_element_user(TEARDOWNSCRIPT$12, 0);
            if (target == null) {
                target = (XmlString) get_store().add_element_user(TEARDOWNSCRIPT$12);
            }
            target.set(teardownScript);
        }
    }

    /**
     * Gets a List of "statistics" elements
     */
    @Override
    public java.util.List<LoadUIStatisticConfig> getStatisticsList() {
        // A live view over the statistics children, built on the indexed statistics methods below.
        final class StatisticsList extends java.util.AbstractList<LoadUIStatisticConfig> {
            @Override
            public LoadUIStatisticConfig get(int i) {
                return LoadUITestConfigImpl.this.getStatisticsArray(i);
            }

            @Override
            public LoadUIStatisticConfig set(int i, LoadUIStatisticConfig o) {
                // Returns the element fetched before the write, in keeping with the List contract
                // of returning the previous value.
                LoadUIStatisticConfig old = LoadUITestConfigImpl.this.getStatisticsArray(i);
                LoadUITestConfigImpl.this.setStatisticsArray(i, o);
                return old;
            }

            @Override
            public void add(int i, LoadUIStatisticConfig o) {
                // With statistics S0 and S1, add(1, o) leaves S0, the new entry filled from o, and
                // S1.
                LoadUITestConfigImpl.this.insertNewStatistics(i).set(o);
            }

            @Override
            public LoadUIStatisticConfig remove(int i) {
                // A bad index fails on the read, before removeStatistics is called.
                LoadUIStatisticConfig old = LoadUITestConfigImpl.this.getStatisticsArray(i);
                LoadUITestConfigImpl.this.removeStatistics(i);
                return old;
            }

            @Override
            public int size() {
                // Size comes from count_elements on each call, so it stays in step with adds and
                // removals made by any accessor.
                return LoadUITestConfigImpl.this.sizeOfStatisticsArray();
            }
        }

        synchronized (monitor()) {
            check_orphaned();
            // check_orphaned runs only here and in each later accessor call; the view itself
            // stores nothing.
            return new StatisticsList();
        }
    }

    /**
     * Gets array of all "statistics" elements
     *
     * @deprecated
     */
    @Override
    @Deprecated
    public LoadUIStatisticConfig[] getStatisticsArray() {
        synchronized (monitor()) {
            check_orphaned();
            java.util.List<LoadUIStatisticConfig> targetList = new java.util.ArrayList<>();
            // Gathers every statistics child; an empty result gives a zero-length array.
            get_store().find_all_element_users(STATISTICS$14, targetList);
            LoadUIStatisticConfig[] result = new LoadUIStatisticConfig[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * Gets ith "statistics" element
     */
    @Override
    public LoadUIStatisticConfig getStatisticsArray(int i) {
        synchronized (monitor()) {
            check_orphaned();
            LoadUIStatisticConfig target = null;
            // With three statistics, valid indexes are 0 to 2; index 3 makes the store return
            // null, and that becomes IndexOutOfBoundsException.
            target = (LoadUIStatisticConfig) get_store().find_element_user(STATISTICS$14, i);
            if (target == null) {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    /**
     * Returns number of "statistics" element
     */
    @Override
    public int sizeOfStatisticsArray() {
        synchronized (monitor()) {
            check_orphaned();
            // Counts only elements named statistics in the soapui namespace.
            return get_store().count_elements(STATISTICS$14);
        }
    }

    /**
     * Sets array of all "statistics" element WARNING: This method is not atomicaly
     * synchronized.
     */
    @Override
    public void setStatisticsArray(LoadUIStatisticConfig[] statisticsArray) {
        check_orphaned();
        // The statistics children afterwards match the array in count and order, e.g. two entries
        // leave exactly two statistics.
        arraySetterHelper(statisticsArray, STATISTICS$14);
    }

    /**
     * Sets ith "statistics" element
     */
    @Override
    public void setStatisticsArray(int i, LoadUIStatisticConfig statistics) {
        // Writes into the existing statistics child at i; a missing index throws instead of
        // growing the list.
        generatedSetterHelperImpl(statistics, STATISTICS$14, i,
                org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }

    /**
     * Inserts and returns a new empty value (as xml) as the ith "statistics" element
     */
    @Override
    public LoadUIStatisticConfig insertNewStatistics(int i) {
        synchronized (monitor()) {
            check_orphaned();
            LoadUIStatisticConfig target = null;
            // Returns the new empty statistic at i, with later statistics moved up one index.
            target = (LoadUIStatisticConfig) get_store().insert_element_user(STATISTICS$14, i);
            return target;
        }
    }

    /**
     * Appends and returns a new empty value (as xml) as the last "statistics"
     * element
     */
    @Override
    public LoadUIStatisticConfig addNewStatistics() {
        synchronized (monitor()) {
            check_orphaned();
            LoadUIStatisticConfig target = null;
            // The new statistic becomes the last one, at index sizeOfStatisticsArray() - 1.
            target = (LoadUIStatisticConfig) get_store().add_element_user(STATISTICS$14);
            return target;
        }
    }

    /**
     * Removes the ith "statistics" element
     */
    @Override
    public void removeStatistics(int i) {
        synchronized (monitor()) {
            check_orphaned();
            // Later statistics move down one index after the removal.
            get_store().remove_element(STATISTICS$14, i);
        }
    }

    /**
     * Gets the "reportScript" element
     */
    @Override
    public ScriptConfig getReportScript() {
        synchronized (monitor()) {
            check_orphaned();
            ScriptConfig target = null;
            // Returns the first reportScript child, or null when none exists.
            target = (ScriptConfig) get_store().find_element_user(REPORTSCRIPT$16, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "reportScript" element
     */
    @Override
    public boolean isSetReportScript() {
        synchronized (monitor()) {
            check_orphaned();
            // True with one or more reportScript children; because the test is count != 0, two
            // children still report true.
            return get_store().count_elements(REPORTSCRIPT$16) != 0;
        }
    }

    /**
     * Sets the "reportScript" element
     */
    @Override
    public void setReportScript(ScriptConfig reportScript) {
        // The singleton kind fills the child at index 0, creating it when absent, so this never
        // adds a second reportScript.
        generatedSetterHelperImpl(reportScript, REPORTSCRIPT$16, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "reportScript" element
     */
    @Override
    public ScriptConfig addNewReportScript() {
        synchronized (monitor()) {
            check_orphaned();
            ScriptConfig target = null;
            // Appends even if a report script already exists. Calling it twice and then
            // unsetReportScript once leaves one script, and isSetReportScript() stays true.
            target = (ScriptConfig) get_store().add_element_user(REPORTSCRIPT$16);
            return target;
        }
    }

    /**
     * Unsets the "reportScript" element
     */
    @Override
    public void unsetReportScript() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the child at index 0, and nothing here checks first that one exists;
            // callers can consult isSetReportScript beforehand.
            get_store().remove_element(REPORTSCRIPT$16, 0);
        }
    }

    /**
     * Gets the "reportParameters" element
     */
    @Override
    public PropertiesTypeConfig getReportParameters() {
        synchronized (monitor()) {
            check_orphaned();
            PropertiesTypeConfig target = null;
            // Returns the first reportParameters child, or null when none exists.
            target = (PropertiesTypeConfig) get_store().find_element_user(REPORTPARAMETERS$18, 0);
            if (target == null) {
                return null;
            }
            return target;
        }
    }

    /**
     * True if has "reportParameters" element
     */
    @Override
    public boolean isSetReportParameters() {
        synchronized (monitor()) {
            check_orphaned();
            // Tests for at least one reportParameters child; a count of 2 still gives true.
            return get_store().count_elements(REPORTPARAMETERS$18) != 0;
        }
    }

    /**
     * Sets the "reportParameters" element
     */
    @Override
    public void setReportParameters(PropertiesTypeConfig reportParameters) {
        // Fills or creates the reportParameters child at index 0, so repeated calls keep one
        // element.
        generatedSetterHelperImpl(reportParameters, REPORTPARAMETERS$18, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    /**
     * Appends and returns a new empty "reportParameters" element
     */
    @Override
    public PropertiesTypeConfig addNewReportParameters() {
        synchronized (monitor()) {
            check_orphaned();
            PropertiesTypeConfig target = null;
            // Appends a new empty reportParameters element whether or not one is already present;
            // getReportParameters keeps returning the first.
            target = (PropertiesTypeConfig) get_store().add_element_user(REPORTPARAMETERS$18);
            return target;
        }
    }

    /**
     * Unsets the "reportParameters" element
     */
    @Override
    public void unsetReportParameters() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes only the first reportParameters child, so after two addNewReportParameters
            // calls one still remains.
            get_store().remove_element(REPORTPARAMETERS$18, 0);
        }
    }
}
