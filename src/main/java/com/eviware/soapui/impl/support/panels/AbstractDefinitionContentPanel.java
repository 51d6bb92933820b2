/*
 * Swing panel showing an interface's definition, with one read-only tab per part on the right and,
 * on the left, an inspection tree that subclasses fill per part. Selecting a tree node that holds
 * a BaseInspectItem switches to that item's tab and moves the caret to its line. recreate rebuilds
 * the tabs, the tree and the optional metrics section from the interface's definition context, and
 * the constructor runs it once. A read failure is logged, and the parts added before it stay
 * visible.
 */
package com.eviware.soapui.impl.support.panels;

import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.support.definition.InterfaceDefinitionPart;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.support.components.MetricsPanel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.text.BadLocationException;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractDefinitionContentPanel<T extends AbstractInterface<?, ?>> extends JPanel
{
	private static final Logger log = LogManager.getLogger( AbstractDefinitionContentPanel.class );

	protected final T iface;
	protected final DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode( "Definition" );
	protected final JTabbedPane partTabs = new JTabbedPane();
	private final MetricsPanel.MetricsSection definitionPartsSection;
	/**
	 * The root node is hidden, so the nodes that subclasses add under it appear as top-level
	 * entries.
	 */
	private final DefaultTreeModel treeModel = new DefaultTreeModel( rootNode );

	protected AbstractDefinitionContentPanel( T iface, MetricsPanel.MetricsSection definitionPartsSection )
	{
		super( new BorderLayout() );
		this.iface = iface;
		this.definitionPartsSection = definitionPartsSection;

		JTree inspectionTree = new JTree( treeModel );
		inspectionTree.setRootVisible( false );
		inspectionTree.addTreeSelectionListener( e -> {
			Object node = e.getPath().getLastPathComponent();
			// Nodes without a BaseInspectItem, such as grouping nodes, do nothing when selected.
			if( node instanceof DefaultMutableTreeNode
					&& ( ( DefaultMutableTreeNode )node ).getUserObject() instanceof BaseInspectItem )
			{
				showLine( ( BaseInspectItem )( ( DefaultMutableTreeNode )node ).getUserObject() );
			}
		} );
		JSplitPane split = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, new JScrollPane( inspectionTree ), partTabs );
		split.setDividerLocation( 250 );
		add( split, BorderLayout.CENTER );
		JLabel helpLink = getHelpLinkLabel();
		if( helpLink != null )
		{
			add( helpLink, BorderLayout.SOUTH );
		}
		// This runs inside the constructor, so subclass overrides of initInspectionTree and
		// getHelpLinkLabel see their own class's fields still unassigned.
		recreate();
	}

	public void recreate()
	{
		// Everything is cleared first so that repeated calls do not duplicate tabs, metrics or
		// tree nodes.
		rootNode.removeAllChildren();
		partTabs.removeAll();
		if( definitionPartsSection != null )
		{
			definitionPartsSection.clear();
		}
		// A null context leaves the panel empty.
		AbstractDefinitionContext context = iface.getDefinitionContext();
		try
		{
			if( context != null )
			{
				List<InterfaceDefinitionPart> parts = context.getDefinitionParts();
				for( InterfaceDefinitionPart part : parts )
				{
					JTextArea text = new JTextArea( part.getContent() );
					text.setEditable( false );
					text.setFont( new Font( Font.MONOSPACED, Font.PLAIN, text.getFont().getSize() ) );
					String url = part.getUrl();
					// The tab title is the text after the last slash or backslash, and the full
					// address goes in the tooltip; for example C:\defs\api.json gives a tab titled
					// api.json, and an address with no separator is used whole.
					partTabs.addTab( url.substring( url.replace( '\\', '/' ).lastIndexOf( '/' ) + 1 ), new JScrollPane( text ) );
					partTabs.setToolTipTextAt( partTabs.getTabCount() - 1, url );
					if( definitionPartsSection != null )
					{
						definitionPartsSection.addMetric( part.isRootPart() ? "Root part:" : "Part:",
								MetricsPanel.MetricType.URL ).set( url );
					}
					// The part's tab already exists at index getTabCount() - 1 when this runs, so
					// subclasses can use that index for their items.
					initInspectionTree( url, part.getContent() );
				}
			}
		}
		catch( Exception e )
		{
			log.error( "Failed to read the definition of [" + iface.getName() + "]", e );
		}
		// The model is reloaded once after all changes so that the tree shows the rebuilt nodes.
		treeModel.reload();
	}

	private void showLine( BaseInspectItem item )
	{
		// An item whose tab index is out of range is ignored.
		if( item.tabIndex < 0 || item.tabIndex >= partTabs.getTabCount() )
		{
			return;
		}
		partTabs.setSelectedIndex( item.tabIndex );
		// Relies on every tab being a scroll pane around a text area, as recreate builds them.
		JTextArea text = ( JTextArea )( ( JScrollPane )partTabs.getComponentAt( item.tabIndex ) ).getViewport().getView();
		try
		{
			int line = Math.max( 0, Math.min( item.line, text.getLineCount() - 1 ) );
			// Moving to the end first makes the view scroll back up, so the target line ends up at
			// the top of the view.
			text.setCaretPosition( isResetCaretPosition() ? text.getDocument().getLength() : text.getCaretPosition() );
			text.setCaretPosition( text.getLineStartOffset( line ) );
			text.requestFocusInWindow();
		}
		catch( BadLocationException e )
		{
			log.debug( "No line " + item.line, e );
		}
	}

	public abstract String getViewName();

	protected abstract JLabel getHelpLinkLabel();

	protected abstract void initInspectionTree( String url, String content );

	/**
	 * Whether the caret goes to the end first, so that the jumped-to line shows at the top.
	 */
	protected boolean isResetCaretPosition()
	{
		return true;
	}

	/**
	 * Payload for an inspection tree node, holding a zero-based tab index and line number.
	 * toString returns the name, which JTree shows as the node label.
	 */
	public static class BaseInspectItem
	{
		private final String name;
		private final String description;
		private final int tabIndex;
		private final int line;

		public BaseInspectItem( String name, String description, int tabIndex, int line )
		{
			this.name = name;
			this.description = description;
			this.tabIndex = tabIndex;
			this.line = line;
		}

		public String getName()
		{
			return name;
		}

		public String getDescription()
		{
			return description;
		}

		public int getLine()
		{
			return line;
		}

		@Override
		public String toString()
		{
			return name;
		}
	}
}
