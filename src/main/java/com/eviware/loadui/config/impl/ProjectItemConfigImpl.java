/*
 * Backs a project config element that holds repeated scene, sceneAssignment and agent children, an
 * optional statistics child and a heatUpTime value, alongside what CanvasItemConfigImpl supplies.
 * Each repeated group is reachable three ways: as a live List view, as a snapshot array, and
 * through indexed get, set, insert, remove, append and count calls, all resolved by qualified name
 * against the XmlBeans store. The List views cache nothing and forward to the indexed methods, so
 * they always reflect the current tree. Most accessors lock the object's monitor and check
 * attachment before using the store.
 */
package com.eviware.loadui.config.impl;

import com.eviware.loadui.config.AgentItemConfig;
import com.eviware.loadui.config.ProjectItemConfig;
import com.eviware.loadui.config.SceneAssignmentConfig;
import com.eviware.loadui.config.SceneItemConfig;
import com.eviware.loadui.config.StatisticsConfig;

import java.util.AbstractList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlLong;

public class ProjectItemConfigImpl extends CanvasItemConfigImpl implements ProjectItemConfig
{

    private static final long serialVersionUID = 1L;
    private static final QName SCENE$0 = new QName( "http://eviware.com/loadui/config", "scene" );
    private static final QName SCENEASSIGNMENT$2 = new QName( "http://eviware.com/loadui/config", "sceneAssignment" );
    private static final QName STATISTICS$4 = new QName( "http://eviware.com/loadui/config", "statistics" );
    private static final QName AGENT$6 = new QName( "http://eviware.com/loadui/config", "agent" );
    private static final QName HEATUPTIME$8 = new QName( "http://eviware.com/loadui/config", "heatUpTime" );

    public ProjectItemConfigImpl( SchemaType sType )
    {
        super( sType );
    }

    /**
     * The returned view forwards get, set, add and remove to the indexed scene methods, and
     * recounts size from the store on every call. It never goes stale but also takes no snapshot.
     * AbstractList supplies the remaining operations, so add(o) becomes add(size(), o) and
     * appends.
     */
    public List<SceneItemConfig> getSceneList()
    {
        /**
         * AbstractList implementation delegating to the insert_element_user/remove_element methods to modify the underlying Collection.
         */
        final class SceneList extends AbstractList<SceneItemConfig>
        {

            public SceneItemConfig get( int i )
            {
                return getSceneArray( i );
            }

            public SceneItemConfig set( int i, SceneItemConfig o )
            {
                // Fetched first, so an out-of-range index throws before anything is written.
                SceneItemConfig old = getSceneArray( i );
                setSceneArray( i, o );
                return old;
            }

            public void add( int i, SceneItemConfig o )
            {
                // Inserts an empty element at index i, then copies o's content into it. For
                // example, with three scenes, add(1, s) moves the former scenes 1 and 2 to indices
                // 2 and 3, and the list holds a copy of s rather than s itself.
                insertNewScene( i ).set( o );
            }

            public SceneItemConfig remove( int i )
            {
                // Captured first so it can be returned, and an out-of-range index throws here
                // before anything is removed.
                SceneItemConfig old = getSceneArray( i );
                removeScene( i );
                return old;
            }

            public int size()
            {
                return sizeOfSceneArray();
            }
        }

        synchronized( monitor() )
        {
            // Attachment is checked once when the view is created, and each later call checks
            // again through the indexed methods.
            check_orphaned();
            return new SceneList();
        }
    }

    @Deprecated
    public SceneItemConfig[] getSceneArray()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Collects every scene child in document order into a fresh array, so later changes to
            // the tree do not alter the returned array.
            get_store().find_all_element_users( SCENE$0, targetList );
            SceneItemConfig[] result = new SceneItemConfig[targetList.size()];
            targetList.toArray( result );
            return result;
        }
    }

    public SceneItemConfig getSceneArray( int i )
    {
        synchronized( monitor() )
        {
            check_orphaned();
            SceneItemConfig target = null;
            target = ( SceneItemConfig )get_store().find_element_user( SCENE$0, i );
            // The store returns null past the last element. That null is turned into
            // IndexOutOfBoundsException so the List view behaves like a normal list.
            if( target == null )
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfSceneArray()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            return get_store().count_elements( SCENE$0 );
        }
    }

    public void setSceneArray( SceneItemConfig[] sceneArray )
    {
        check_orphaned();
        // Replaces the whole scene group with copies of the array's items, adding or removing
        // elements so the count matches the array length.
        arraySetterHelper( sceneArray, SCENE$0 );
    }

    public void setSceneArray( int i, SceneItemConfig scene )
    {
        // Copies scene into the existing element at index i. Unlike the statistics setter, this
        // never creates an element, so i must be below sizeOfSceneArray().
        generatedSetterHelperImpl( scene, SCENE$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM );
    }

    public SceneItemConfig insertNewScene( int i )
    {
        synchronized( monitor() )
        {
            check_orphaned();
            SceneItemConfig target = null;
            // Returns the new empty element so callers, including the list's add, can fill it in
            // place.
            target = ( SceneItemConfig )get_store().insert_element_user( SCENE$0, i );
            return target;
        }
    }

    public SceneItemConfig addNewScene()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            SceneItemConfig target = null;
            // Appends an empty scene after the existing ones and returns it for in-place
            // population.
            target = ( SceneItemConfig )get_store().add_element_user( SCENE$0 );
            return target;
        }
    }

    public void removeScene( int i )
    {
        synchronized( monitor() )
        {
            check_orphaned();
            // Later scenes shift down by one, so removing by index in a forward loop skips
            // elements.
            get_store().remove_element( SCENE$0, i );
        }
    }

    /**
     * Returns the same kind of live view over sceneAssignment children. Nothing is cached, so size
     * and contents follow the store on every call.
     */
    public List<SceneAssignmentConfig> getSceneAssignmentList()
    {
        /**
         * AbstractList implementation delegating to the insert_element_user/remove_element methods to modify the underlying Collection.
         */
        final class SceneAssignmentList extends AbstractList<SceneAssignmentConfig>
        {

            public SceneAssignmentConfig get( int i )
            {
                return getSceneAssignmentArray( i );
            }

            public SceneAssignmentConfig set( int i, SceneAssignmentConfig o )
            {
                SceneAssignmentConfig old = getSceneAssignmentArray( i );
                setSceneAssignmentArray( i, o );
                return old;
            }

            public void add( int i, SceneAssignmentConfig o )
            {
                // Creates the empty element at i first and then copies o into it, so a failing
                // copy still leaves that empty element inserted.
                insertNewSceneAssignment( i ).set( o );
            }

            public SceneAssignmentConfig remove( int i )
            {
                SceneAssignmentConfig old = getSceneAssignmentArray( i );
                removeSceneAssignment( i );
                return old;
            }

            public int size()
            {
                return sizeOfSceneAssignmentArray();
            }
        }

        synchronized( monitor() )
        {
            check_orphaned();
            return new SceneAssignmentList();
        }
    }

    @Deprecated
    public SceneAssignmentConfig[] getSceneAssignmentArray()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Takes a snapshot of all assignments in order. An empty group gives a zero-length
            // array, never null.
            get_store().find_all_element_users( SCENEASSIGNMENT$2, targetList );
            SceneAssignmentConfig[] result = new SceneAssignmentConfig[targetList.size()];
            targetList.toArray( result );
            return result;
        }
    }

    public SceneAssignmentConfig getSceneAssignmentArray( int i )
    {
        synchronized( monitor() )
        {
            check_orphaned();
            SceneAssignmentConfig target = null;
            target = ( SceneAssignmentConfig )get_store().find_element_user( SCENEASSIGNMENT$2, i );
            if( target == null )
            {
                // Maps the store's null for a missing index onto the exception that List.get
                // callers expect.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfSceneAssignmentArray()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            return get_store().count_elements( SCENEASSIGNMENT$2 );
        }
    }

    public void setSceneAssignmentArray( SceneAssignmentConfig[] sceneAssignmentArray )
    {
        check_orphaned();
        // Replaces every assignment with copies of the array's entries, resizing the group to
        // match.
        arraySetterHelper( sceneAssignmentArray, SCENEASSIGNMENT$2 );
    }

    public void setSceneAssignmentArray( int i, SceneAssignmentConfig sceneAssignment )
    {
        // Overwrites the content of an existing assignment only. An index at or past the count
        // fails instead of appending.
        generatedSetterHelperImpl( sceneAssignment, SCENEASSIGNMENT$2, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM );
    }

    public SceneAssignmentConfig insertNewSceneAssignment( int i )
    {
        synchronized( monitor() )
        {
            check_orphaned();
            SceneAssignmentConfig target = null;
            target = ( SceneAssignmentConfig )get_store().insert_element_user( SCENEASSIGNMENT$2, i );
            return target;
        }
    }

    public SceneAssignmentConfig addNewSceneAssignment()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            SceneAssignmentConfig target = null;
            target = ( SceneAssignmentConfig )get_store().add_element_user( SCENEASSIGNMENT$2 );
            return target;
        }
    }

    public void removeSceneAssignment( int i )
    {
        synchronized( monitor() )
        {
            check_orphaned();
            // Removes the assignment at i and shifts later ones down.
            get_store().remove_element( SCENEASSIGNMENT$2, i );
        }
    }

    public StatisticsConfig getStatistics()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            StatisticsConfig target = null;
            // Statistics is an optional single element that reads as null when absent, so callers
            // must check or call addNewStatistics first.
            target = ( StatisticsConfig )get_store().find_element_user( STATISTICS$4, 0 );
            if( target == null )
            {
                return null;
            }
            return target;
        }
    }

    public void setStatistics( StatisticsConfig statistics )
    {
        // Copies the argument into the statistics element, and creates that element when none
        // exists, so this works on a project that has no statistics yet.
        generatedSetterHelperImpl( statistics, STATISTICS$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON );
    }

    public StatisticsConfig addNewStatistics()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            StatisticsConfig target = null;
            // Appends a new empty statistics element and returns it for filling.
            target = ( StatisticsConfig )get_store().add_element_user( STATISTICS$4 );
            return target;
        }
    }

    /**
     * Returns a live view over agent children that forwards to the indexed agent methods and
     * recounts size from the store on every call.
     */
    public List<AgentItemConfig> getAgentList()
    {
        /**
         * AbstractList implementation delegating to the insert_element_user/remove_element methods to modify the underlying Collection.
         */
        final class AgentList extends AbstractList<AgentItemConfig>
        {

            public AgentItemConfig get( int i )
            {
                return getAgentArray( i );
            }

            public AgentItemConfig set( int i, AgentItemConfig o )
            {
                AgentItemConfig old = getAgentArray( i );
                setAgentArray( i, o );
                return old;
            }

            public void add( int i, AgentItemConfig o )
            {
                // A call to list.add(agent) lands here with i equal to size(), so it appends a
                // copy of agent at the end.
                insertNewAgent( i ).set( o );
            }

            public AgentItemConfig remove( int i )
            {
                AgentItemConfig old = getAgentArray( i );
                removeAgent( i );
                return old;
            }

            public int size()
            {
                return sizeOfAgentArray();
            }
        }

        synchronized( monitor() )
        {
            check_orphaned();
            return new AgentList();
        }
    }

    @Deprecated
    public AgentItemConfig[] getAgentArray()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Builds a fresh snapshot, so agents added or removed afterwards are not reflected in
            // this array.
            get_store().find_all_element_users( AGENT$6, targetList );
            AgentItemConfig[] result = new AgentItemConfig[targetList.size()];
            targetList.toArray( result );
            return result;
        }
    }

    public AgentItemConfig getAgentArray( int i )
    {
        synchronized( monitor() )
        {
            check_orphaned();
            AgentItemConfig target = null;
            target = ( AgentItemConfig )get_store().find_element_user( AGENT$6, i );
            if( target == null )
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }

    public int sizeOfAgentArray()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            return get_store().count_elements( AGENT$6 );
        }
    }

    public void setAgentArray( AgentItemConfig[] agentArray )
    {
        check_orphaned();
        // Resizes the agent group to the array's length and copies each entry in.
        arraySetterHelper( agentArray, AGENT$6 );
    }

    public void setAgentArray( int i, AgentItemConfig agent )
    {
        // Writes into the agent already at index i and does not create one.
        generatedSetterHelperImpl( agent, AGENT$6, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM );
    }

    public AgentItemConfig insertNewAgent( int i )
    {
        synchronized( monitor() )
        {
            check_orphaned();
            AgentItemConfig target = null;
            target = ( AgentItemConfig )get_store().insert_element_user( AGENT$6, i );
            return target;
        }
    }

    public AgentItemConfig addNewAgent()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            AgentItemConfig target = null;
            target = ( AgentItemConfig )get_store().add_element_user( AGENT$6 );
            return target;
        }
    }

    public void removeAgent( int i )
    {
        synchronized( monitor() )
        {
            check_orphaned();
            // Deletes the agent at i, and the agents after it each move down one index.
            get_store().remove_element( AGENT$6, i );
        }
    }

    public long getHeatUpTime()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = ( SimpleValue )get_store().find_element_user( HEATUPTIME$8, 0 );
            if( target == null )
            {
                // A missing element reads as 0. Callers cannot tell an absent value from an
                // explicit 0 here; xgetHeatUpTime returns null when the element is absent.
                return 0L;
            }
            return target.getLongValue();
        }
    }

    public XmlLong xgetHeatUpTime()
    {
        synchronized( monitor() )
        {
            check_orphaned();
            XmlLong target = null;
            target = ( XmlLong )get_store().find_element_user( HEATUPTIME$8, 0 );
            // Gives typed access to the element, and returns null when heatUpTime has never been
            // set.
            return target;
        }
    }

    public void setHeatUpTime( long heatUpTime )
    {
        synchronized( monitor() )
        {
            check_orphaned();
            SimpleValue target = null;
            target = ( SimpleValue )get_store().find_element_user( HEATUPTIME$8, 0 );
            if( target == null )
            {
                // Creates the element on first write. For example, setHeatUpTime(30) on a project
                // without the element adds heatUpTime with the value 30.
                target = ( SimpleValue )get_store().add_element_user( HEATUPTIME$8 );
            }
            target.setLongValue( heatUpTime );
        }
    }

    public void xsetHeatUpTime( XmlLong heatUpTime )
    {
        synchronized( monitor() )
        {
            check_orphaned();
            XmlLong target = null;
            target = ( XmlLong )get_store().find_element_user( HEATUPTIME$8, 0 );
            if( target == null )
            {
                target = ( XmlLong )get_store().add_element_user( HEATUPTIME$8 );
            }
            // Copies the typed value into this project's element instead of storing the argument
            // object.
            target.set( heatUpTime );
        }
    }
}
