/*
 * Holds the projects a multi-destination panel offers as targets and shows them through a Swing
 * combo box model. ProjectsComboBoxModel reads projectsList on every call, so subclasses fill or
 * change that list and the model reflects it without a copy. A ProjectWrapper with a null project
 * shows the localized create-new label. The helper methods pick a starting item and find the
 * wrapper that holds it.
 */
package com.eviware.soapui.impl.actions.multi;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.ImageIcon;

public class MultiDestinationPanelBase
{
	private static final MessageSupport messages = MessageSupport.getMessages( MultiDestinationPanelBase.class );
	protected static final ImageIcon PROJECT_ICON = UISupport.createImageIcon( "/project.png" );

	protected List<ProjectWrapper> projectsList = new ArrayList<>();

	public interface Wrapper
	{
		ModelItem getBaseItem();
	}

	public class ProjectWrapper implements Wrapper
	{
		private final WsdlProject baseProject;

		public ProjectWrapper( WsdlProject baseProject )
		{
			this.baseProject = baseProject;
		}

		public WsdlProject getBaseProject()
		{
			return baseProject;
		}

		@Override
		public ModelItem getBaseItem()
		{
			return baseProject;
		}

		@Override
		public String toString()
		{
			return baseProject == null ? messages.get( "MultiDestinationPanelBase.CreateNew" ) : baseProject.getName();
		}
	}

	public class ProjectsComboBoxModel extends AbstractListModel<Object> implements ComboBoxModel<Object>
	{
		private Object selected;

		@Override
		public void setSelectedItem( Object item )
		{
			selected = item;
			// Indexes -1, -1 report a change of selection rather than of the list contents, which
			// is the combo box model convention.
			fireContentsChanged( this, -1, -1 );
		}

		@Override
		public Object getSelectedItem()
		{
			return selected;
		}

		@Override
		public int getSize()
		{
			return projectsList.size();
		}

		@Override
		public Object getElementAt( int index )
		{
			return projectsList.get( index );
		}
	}

	public List<ProjectWrapper> getProjectsList()
	{
		return projectsList;
	}

	protected ModelItem getSomeModelItemAsBase( List<ModelItem> selectedModelItems )
	{
		// A null list, or a list holding only nulls, yields null.
		if( selectedModelItems != null )
		{
			for( ModelItem item : selectedModelItems )
			{
				if( item != null )
				{
					return item;
				}
			}
		}
		return null;
	}

	protected Object getWrapper( List<? extends Wrapper> wrappers, ModelItem item )
	{
		for( Wrapper wrapper : wrappers )
		{
			// Matches by identity, not equals. A wrapper with a null base item, such as the
			// create-new entry, never matches, even when item is null.
			if( wrapper.getBaseItem() != null && wrapper.getBaseItem() == item )
			{
				return wrapper;
			}
		}
		return null;
	}
}
