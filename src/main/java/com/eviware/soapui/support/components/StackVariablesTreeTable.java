/*
 * Shows the local variables of a debugged stack frame as an expandable two-column Swing tree table
 * of names and values, read through the Java Debug Interface. setStackInfo hands a frame to the
 * model, which builds a root node with one node per local variable and tells the tree to refresh.
 * Each object node reads the target object's fields when it is built, but ArrayList, Vector and
 * HashMap instances show their stored elements instead of their raw fields. Clicking the name
 * column header cycles the sort order, and the sorter's sort() reorders only the root's children
 * in the model rather than sorting table rows.
 */
package com.eviware.soapui.support.components;

import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.sun.jdi.ArrayReference;
import com.sun.jdi.Field;
import com.sun.jdi.ObjectReference;
import com.sun.jdi.PrimitiveValue;
import com.sun.jdi.StringReference;
import com.sun.jdi.Value;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.treetable.AbstractTreeTableModel;
import org.jdesktop.swingx.treetable.TreeTableModel;

public class StackVariablesTreeTable
{
	private static final MessageSupport messages = MessageSupport.getMessages( StackVariablesTreeTable.class );

	/**
	 * Instances of these classes, or of classes assignable to them, show their backing elementData
	 * array instead of their fields.
	 */
	private static final List<String> ARRAY_TYPES = Arrays.asList( "java.util.ArrayList", "java.util.Vector" );
	/**
	 * Instances matching this list show the entries of their bucket table, keyed by String keys
	 * only.
	 */
	private static final List<String> MAP_TYPES = Arrays.asList( "java.util.HashMap" );
	private JXTreeTable variablesTable;

	private final LocalVariablesTreeTableModel tableModel = new LocalVariablesTreeTableModel();

	public StackVariablesTreeTable()
	{
		variablesTable = new JXTreeTable( tableModel );
		variablesTable.setScrollsOnExpand( true );

		variablesTable.setRootVisible( false );
		variablesTable.setShowsRootHandles( true );
		variablesTable.setShowVerticalLines( true );
		variablesTable.setColumnMargin( 1 );
		variablesTable.setShowHorizontalLines( true );
		variablesTable.setHorizontalScrollEnabled( true );
		variablesTable.setRowMargin( 1 );
		variablesTable.setShowGrid( true );
		variablesTable.setIntercellSpacing( new Dimension( 1, 1 ) );
		variablesTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		variablesTable.setDragEnabled( true );
		variablesTable.setFont( UISupport.getTextFieldFont() );
		// The sorter never sorts view rows itself; it only tracks the sort keys and forwards the
		// order to the model.
		TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>( variablesTable.getModel() )
		{
			// cycles ascending -> descending -> unsorted
			@Override
			public void toggleSortOrder( int column )
			{
				List<? extends RowSorter.SortKey> sortKeys = getSortKeys();
				if( sortKeys.size() > 0 )
				{
					// When the current key is already descending, clearing the keys moves to
					// unsorted instead of letting the superclass flip back to ascending.
					if( sortKeys.get( 0 ).getSortOrder() == SortOrder.DESCENDING )
					{
						setSortKeys( null );
						return;
					}
				}

				super.toggleSortOrder( column );
			}

			@Override
			public void sort()
			{
				// Sorting the model reorders the root's children and fires a structure change, so
				// the tree rebuilds in the new order.
				tableModel.sort( getSortOrder() );
			}
		};
		// Only the name column can be sorted; values are not compared.
		sorter.setSortable( 0, true );
		sorter.setSortable( 1, false );
		variablesTable.setRowSorter( sorter );
		variablesTable.setExpandsSelectedPaths( true );
		variablesTable.setToggleClickCount( 1 );
		variablesTable.setLeafIcon( null );
		variablesTable.setClosedIcon( null );
		variablesTable.setOpenIcon( null );
	}

	/**
	 * Returns the first sort key's order, or UNSORTED when there is no sorter or no key, as on
	 * first construction.
	 */
	private SortOrder getSortOrder()
	{
		if( variablesTable.getRowSorter() != null && !variablesTable.getRowSorter().getSortKeys().isEmpty() )
		{
			return variablesTable.getRowSorter().getSortKeys().get( 0 ).getSortOrder();
		}

		return SortOrder.UNSORTED;
	}

	public JXTable getComponent()
	{
		return variablesTable;
	}

	/**
	 * A null frame is accepted and yields a root with no variables.
	 */
	public void setStackInfo( AbstractStackInfoPanel.StackFrameInfo stackInfo )
	{
		tableModel.setStackFrame( stackInfo );
	}

	private class LocalVariablesTreeTableModel extends AbstractTreeTableModel
	{
		private String[] columnNames = { messages.get( "StackVariablesTreeTable.Table.VariableNameColumn" ),
				messages.get( "StackVariablesTreeTable.Table.VariableValueColumn" ) };
		// SwingX 1.6.5 lacks these members of the older AbstractTreeTableModel this class was written for
		private final Class<?> hierarchicalColumnClass = TreeTableModel.class;

		/**
		 * Only the path is used; the source, indices and children arguments are ignored.
		 */
		private void fireTreeStructureChanged( Object source, Object[] path, int[] childIndices, Object[] children )
		{
			modelSupport.fireTreeStructureChanged( new TreePath( path ) );
		}

		@Override
		public Object getChild( Object parent, int index )
		{
			return ( ( TreeNode )parent ).getChildAt( index );
		}

		@Override
		public int getChildCount( Object parent )
		{
			return ( ( TreeNode )parent ).getChildCount();
		}

		@Override
		public int getIndexOfChild( Object parent, Object child )
		{
			return ( ( TreeNode )parent ).getIndex( ( TreeNode )child );
		}

		public void setStackFrame( AbstractStackInfoPanel.StackFrameInfo stackInfo )
		{
			// Each call builds a fresh root, and the new root applies the current sort order in
			// its constructor.
			root = new StackFrameTreeNode( stackInfo );

			Object[] path = new Object[] { root };
			fireTreeStructureChanged( root, path, new int[] {}, new Object[] {} );
		}

		@Override
		public Class getColumnClass( int columnNumber )
		{
			// Column 0 is reported as the hierarchical column so it draws the tree handles; column
			// 1 holds plain values.
			return columnNumber == 0 ? hierarchicalColumnClass : ObjectTreeNode.class;
		}

		@Override
		public int getColumnCount()
		{
			return columnNames.length;
		}

		@Override
		public String getColumnName( int columnNumber )
		{
			return columnNames[columnNumber];
		}

		@Override
		public Object getValueAt( Object node, int columnNumber )
		{
			if( node instanceof StackFrameTreeNode )
			{
				return ""; // SwingX 1.6.5 asks for the hidden root's value too
			}
			ObjectTreeNode objectTreeNode = ( ObjectTreeNode )node;
			switch( columnNumber )
			{
			case 0:
				return objectTreeNode.getName();
			case 1:
				return objectTreeNode.getStringValue();
			default:
				return "";
			}
		}

		/**
		 * Left empty so the table stays read-only.
		 */
		@Override
		public void setValueAt( Object value, Object node, int columnNumber )
		{
		}

		public void sort( SortOrder order )
		{
			( ( StackFrameTreeNode )root ).sort( order );

			Object[] path = new Object[] { root };
			fireTreeStructureChanged( root, path, new int[] {}, new Object[] {} );
		}
	}

	/**
	 * Wraps one debugger value; its children are the visible fields or elements gathered in the
	 * constructor, and each child node is created on demand from those entries.
	 */
	private class ObjectTreeNode implements TreeNode
	{
		private final TreeNode parentNode;
		private final int childIndex;
		private final String name;
		private final Value value;
		private final List<AbstractStackInfoPanel.VariableEntry> visibleFields = new ArrayList<AbstractStackInfoPanel.VariableEntry>();
		private final String MAP_ENTRY_TYPE = "java.util.HashMap$Node";
		private final String MAP_TREE_ENTRY_TYPE = "java.util.HashMap$TreeNode";
		private final String MAP_ENTRY_NEXT_FIELD_NAME = "next";
		private final String ARRAY_FIELD_NAME = "elementData";
		private final String MAP_FIELD_NAME = "table";
		private final String MAP_ENTRY_KEY_FIELD_NAME = "key";

		/**
		 * Only object references are expanded; primitives and null become nodes with no children.
		 */
		public ObjectTreeNode( String name, Value value, TreeNode parentNode, int childIndex )
		{
			this.parentNode = parentNode;
			this.childIndex = childIndex;
			this.name = name;
			this.value = value;
			if( getAllowsChildren() )
			{
				ObjectReference objectReference = ( ObjectReference )value;
				if( isObjectOfType( objectReference, ARRAY_TYPES ) )
				{
					List<Value> arrayElements = getCollectionElements( objectReference, ARRAY_FIELD_NAME );
					populateFieldListWithArrayValues( arrayElements );
				}
				else if( isObjectOfType( objectReference, MAP_TYPES ) )
				{
					List<Value> mapEntries = getCollectionElements( objectReference, MAP_FIELD_NAME );
					populateFieldListWithMapValues( mapEntries );
				}
				else
				{
					populateFieldList( objectReference );
				}
			}
		}

		private void populateFieldListWithArrayValues( List<Value> arrayElements )
		{
			// Null slots, such as unused capacity in elementData, are skipped but still advance i,
			// so names keep array positions: elements [x, null, y] give children "0" and "2".
			for( int i = 0; i < arrayElements.size(); i++ )
			{
				Value arrayElement = arrayElements.get( i );
				if( arrayElement != null )
				{
					visibleFields.add(
							new AbstractStackInfoPanel.VariableEntry( String.valueOf( i ), arrayElement.type().name(), arrayElement ) );
				}
			}
		}

		private void populateFieldListWithMapValues( List<Value> mapEntries )
		{
			int i = 0;
			// Walks each bucket of the table array, following the next links of the chain in that
			// bucket.
			for( Value bucketHead : mapEntries )
			{
				Value mapEntry = bucketHead;
				// The loop stops at a null link or at any object that is not one of the two entry
				// node types.
				while( mapEntry instanceof ObjectReference && ( MAP_ENTRY_TYPE.equals( mapEntry.type().name() )
						|| MAP_TREE_ENTRY_TYPE.equals( mapEntry.type().name() ) ) )
				{
					ObjectReference entryObject = ( ObjectReference )mapEntry;
					Field keyField = entryObject.referenceType().fieldByName( MAP_ENTRY_KEY_FIELD_NAME );
					Value key = entryObject.getValue( keyField );
					// Entries whose key is not a String are skipped, though the chain walk still
					// continues past them.
					if( key instanceof StringReference )
					{
						// The counter rises only for shown entries, so String keys "a" then "b"
						// give names "0 a" and "1 b".
						String entryName = i++ + " " + ( ( StringReference )key ).value();
						visibleFields.add(
								new AbstractStackInfoPanel.VariableEntry( entryName, mapEntry.type().name(), mapEntry ) );
					}
					Field nextField = entryObject.referenceType().fieldByName( MAP_ENTRY_NEXT_FIELD_NAME );
					mapEntry = nextField == null ? null : entryObject.getValue( nextField );
				}
			}

		}

		/**
		 * Returns an empty list when the named field is missing or does not hold an array.
		 */
		private List<Value> getCollectionElements( ObjectReference objectReference, String elementsFieldName )
		{
			Field arrayField = objectReference.referenceType().fieldByName( elementsFieldName );
			if( arrayField != null )
			{
				Value array = objectReference.getValue( arrayField );
				if( array instanceof ArrayReference )
				{
					return ( ( ArrayReference )array ).getValues();
				}
			}
			return Collections.emptyList();
		}

		private void populateFieldList( ObjectReference objectReference )
		{
			// allFields includes inherited fields, so superclass state appears among the children
			// too.
			List<Field> fields = objectReference.referenceType().allFields();
			for( Field objectField : fields )
			{
				if( shouldBeVisible( objectField ) )
				{
					visibleFields.add(
							new AbstractStackInfoPanel.VariableEntry( objectField.name(), objectField.typeName(),
									objectReference.getValue( objectField ) ) );
				}
			}
		}

		private boolean isObjectOfType( ObjectReference objectReference, List<String> types )
		{
			String objectClassName = objectReference.referenceType().name();
			try
			{
				// Names are resolved with Class.forName in this JVM, so subclasses of the listed
				// types also match when they can be loaded here.
				Class objectClass = Class.forName( objectClassName );
				for( String type : types )
				{
					Class typeClass = Class.forName( type );
					if( typeClass.isAssignableFrom( objectClass ) )
					{
						return true;
					}
				}
			}
			catch( ClassNotFoundException ignored )
			{
				// A class that cannot be loaded here only matches by its exact name.
				return types.contains( objectClassName );
			}
			// no assignable type found, fall back to an exact name match
			return types.contains( objectClassName );
		}

		public Value getValue()
		{
			return value;
		}

		/**
		 * Static fields and enum constants are hidden; every instance field is shown.
		 */
		private boolean shouldBeVisible( Field field )
		{
			if( field.isStatic() || field.isEnumConstant() )
			{
				return false;
			}
			return true;
		}

		public String getName()
		{
			return name;
		}

		@Override
		public TreeNode getChildAt( int childIndex )
		{
			// Each call builds a new node, which reads that child's fields again in its
			// constructor.
			AbstractStackInfoPanel.VariableEntry field = visibleFields.get( childIndex );
			return new ObjectTreeNode( field.getDisplayedName(), field.getValue(), this, childIndex );
		}

		@Override
		public int getChildCount()
		{
			return visibleFields.size();
		}

		@Override
		public TreeNode getParent()
		{
			return parentNode;
		}

		@Override
		public int getIndex( TreeNode node )
		{
			return childIndex;
		}

		/**
		 * Decides in the constructor whether fields are collected at all.
		 */
		@Override
		public boolean getAllowsChildren()
		{
			return value instanceof ObjectReference;
		}

		@Override
		public boolean isLeaf()
		{
			if( getChildCount() == 0 )
			{
				return true;
			}
			return false;
		}

		@Override
		public Enumeration children()
		{
			return Collections.enumeration( visibleFields );
		}

		@Override
		public String toString()
		{
			return getName();
		}

		/**
		 * The StringReference and ArrayReference checks must precede ObjectReference, since both
		 * are object references too.
		 */
		public String getStringValue()
		{
			if( value instanceof StringReference )
			{
				return ( ( StringReference )value ).value();
			}
			else if( value instanceof ArrayReference )
			{
				return ( ( ArrayReference )value ).getValues() + "";
			}
			else if( value instanceof ObjectReference )
			{
				ObjectReference objReference = ( ObjectReference )value;
				// Objects with a field named value, such as boxed numbers, show that field's
				// content; other objects show an empty string.
				Field valueField = objReference.referenceType().fieldByName( "value" );
				if( valueField != null )
				{
					return objReference.getValue( valueField ) + "";
				}
			}
			else if( value instanceof PrimitiveValue )
			{
				return value + "";
			}
			else if( value == null )
			{
				return "null";
			}
			return "";
		}
	}

	/**
	 * Hidden root that owns the frame's local variables and keeps both their original and their
	 * current sorted order.
	 */
	private class StackFrameTreeNode implements TreeNode
	{
		private final List<ObjectTreeNode> children = new ArrayList<ObjectTreeNode>();
		/**
		 * Snapshot of the construction order, used to restore it when sorting returns to unsorted.
		 */
		private final List<ObjectTreeNode> unsortedChildren;

		public StackFrameTreeNode( AbstractStackInfoPanel.StackFrameInfo stackFrameInfo )
		{
			if( stackFrameInfo != null )
			{
				List<AbstractStackInfoPanel.VariableEntry> variables = stackFrameInfo.getLocalVariables();
				int childIndex = 0;
				for( AbstractStackInfoPanel.VariableEntry variable : variables )
				{
					children.add( new ObjectTreeNode( variable.getDisplayedName(), variable.getValue(), this, childIndex++ ) );
				}
			}
			unsortedChildren = new ArrayList<ObjectTreeNode>( children );
			// Applies the table's current order so a new frame appears sorted the same way as the
			// previous one.
			sort( getSortOrder() );

		}

		public void sort( SortOrder order )
		{
			switch( order )
			{
			case ASCENDING:
				children.sort( Comparator.comparing( ObjectTreeNode::getName ) );
				break;
			case DESCENDING:
				// Descending order is the ascending name sort reversed.
				children.sort( Comparator.comparing( ObjectTreeNode::getName ) );
				Collections.reverse( children );
				break;
			case UNSORTED:
				// Restores the original variable order from the snapshot instead of re-sorting.
				children.clear();
				children.addAll( unsortedChildren );
				break;
			}
		}

		@Override
		public TreeNode getChildAt( int childIndex )
		{
			return children.get( childIndex );
		}

		@Override
		public int getChildCount()
		{
			return children.size();
		}

		@Override
		public TreeNode getParent()
		{
			return null;
		}

		@Override
		public int getIndex( TreeNode node )
		{
			return 0;
		}

		@Override
		public boolean getAllowsChildren()
		{
			return true;
		}

		@Override
		public boolean isLeaf()
		{
			return false;
		}

		@Override
		public Enumeration children()
		{
			return Collections.enumeration( children );
		}
	}
}
