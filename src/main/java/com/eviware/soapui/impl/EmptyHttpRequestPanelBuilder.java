/*
 * Builds the overview panel for HTTP requests and sampler test steps. It finds the owning project
 * and the endpoint choices through the item's interface. It creates an endpoint property
 * descriptor that can be edited only when the project is not in environment mode. A listener
 * registered on the project resets that editability whenever the environment is switched. The
 * listener reads the shared endpointDescriptor field when the event arrives.
 */
package com.eviware.soapui.impl;

import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.environment.Environment;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.support.ProjectListenerAdapter;
import com.eviware.soapui.model.testsuite.SamplerTestStep;
import com.eviware.soapui.support.components.JPropertiesTable;

import java.awt.Component;

/**
 * A panel builder for HTTP requests and sampler test steps.
 */

public class EmptyHttpRequestPanelBuilder<T extends ModelItem> extends EmptyPanelBuilder<T>
{
	protected JPropertiesTable.PropertyDescriptor endpointDescriptor;
	private WsdlProject project;

	@Override
	public Component buildOverviewPanel( T modelItem )
	{
		// The values are reset on every call. Any other item type, or a missing interface, leaves
		// no endpoint options and an editable descriptor, and registers no listener.
		project = null;
		Object[] options = new String[0];
		boolean editable = true;

		if( modelItem instanceof AbstractHttpRequest )
		{
			Interface iface = ( ( AbstractHttpRequest<?> )modelItem ).getOperation().getInterface();
			if( iface != null )
			{
				project = ( WsdlProject )iface.getProject();
				options = iface.getEndpoints();
			}
		}
		else if( modelItem instanceof SamplerTestStep )
		{
			// The cast requires every sampler step to also be a WsdlTestStep, otherwise it throws
			// ClassCastException. The project is set even when the interface is null.
			project = ( ( WsdlTestStep )modelItem ).getProject();

			Interface iface = ( ( SamplerTestStep )modelItem ).getTestRequest().getInterface();
			if( iface != null )
			{
				options = iface.getEndpoints();
			}
		}

		if( project != null )
		{
			// A new listener is added on each call.
			project.addProjectListener( new InternalProjectListener( project ) );
			editable = !project.isEnvironmentMode();
		}
		JPropertiesTable<ModelItem> table = new JPropertiesTable<>( "" );

		endpointDescriptor = new JPropertiesTable.PropertyDescriptor( "Endpoint", "endpoint", options, editable );

		return table;
	}

	private class InternalProjectListener extends ProjectListenerAdapter
	{
		private final WsdlProject listenedProject;

		private InternalProjectListener( WsdlProject listenedProject )
		{
			this.listenedProject = listenedProject;
		}

		@Override
		public void environmentSwitched( Environment environment )
		{
			// This reads the field when the event fires, so it updates the descriptor from the
			// latest build rather than the one created alongside this listener.
			endpointDescriptor.setEditable( !listenedProject.isEnvironmentMode() );
		}
	}
}
