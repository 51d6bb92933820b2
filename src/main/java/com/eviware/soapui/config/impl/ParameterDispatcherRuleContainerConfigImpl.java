/*
 * Holds the ordered sequence of ParameterDispatcherRule elements in a container and exposes them
 * by index, as a snapshot array and as a java.util.List view backed by the store. The list view
 * and the indexed methods work on the same children, so changes made through one are seen by the
 * other. Most operations first call check_orphaned and run under the object's monitor.
 */
package com.eviware.soapui.config.impl;

import com.eviware.soapui.config.ParameterDispatcherRuleConfig;
import com.eviware.soapui.config.ParameterDispatcherRuleContainerConfig;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class ParameterDispatcherRuleContainerConfigImpl extends XmlComplexContentImpl implements ParameterDispatcherRuleContainerConfig
{
	private static final long serialVersionUID = 1L;

	public ParameterDispatcherRuleContainerConfigImpl(SchemaType sType)
	{
		super( sType );
	}

	/**
	 * The local name is capitalised, unlike the lower-case names of the rule's own children; QName
	 * matching is case-sensitive, so an element written as parameterDispatcherRule would not be
	 * found.
	 */
	private static final QName PARAMETERDISPATCHERRULE$0 = new QName( "http://eviware.com/soapui/config",
			"ParameterDispatcherRule" );

	@Override
	public java.util.List<ParameterDispatcherRuleConfig> getParameterDispatcherRuleList()
	{
		// View class with no storage of its own; each method forwards to the container's indexed
		// rule methods.
		final class ParameterDispatcherRuleList extends java.util.AbstractList<ParameterDispatcherRuleConfig>
		{
			@Override
			public ParameterDispatcherRuleConfig get( int i )
			{
				return ParameterDispatcherRuleContainerConfigImpl.this.getParameterDispatcherRuleArray( i );
			}

			@Override
			public ParameterDispatcherRuleConfig set( int i, ParameterDispatcherRuleConfig o )
			{
				// Reading the old rule first makes an out-of-range index fail with
				// IndexOutOfBoundsException before any write takes place.
				ParameterDispatcherRuleConfig old = ParameterDispatcherRuleContainerConfigImpl.this
						.getParameterDispatcherRuleArray( i );
				ParameterDispatcherRuleContainerConfigImpl.this.setParameterDispatcherRuleArray( i, o );
				return old;
			}

			@Override
			public void add( int i, ParameterDispatcherRuleConfig o )
			{
				// Inserts a new empty rule at i, then fills it from o with XmlObject.set; rules
				// previously at i and beyond move up by one.
				ParameterDispatcherRuleContainerConfigImpl.this.insertNewParameterDispatcherRule( i ).set( o );
			}

			@Override
			public ParameterDispatcherRuleConfig remove( int i )
			{
				ParameterDispatcherRuleConfig old = ParameterDispatcherRuleContainerConfigImpl.this
						.getParameterDispatcherRuleArray( i );
				ParameterDispatcherRuleContainerConfigImpl.this.removeParameterDispatcherRule( i );
				return old;
			}

			@Override
			public int size()
			{
				return ParameterDispatcherRuleContainerConfigImpl.this.sizeOfParameterDispatcherRuleArray();
			}
		}

		// Only creation is locked; later list calls lock separately through the methods they
		// forward to.
		synchronized( monitor() )
		{
			check_orphaned();
			return new ParameterDispatcherRuleList();
		}
	}

	@Override
	@Deprecated
	public ParameterDispatcherRuleConfig[] getParameterDispatcherRuleArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			java.util.List<ParameterDispatcherRuleConfig> targetList = new java.util.ArrayList<ParameterDispatcherRuleConfig>();
			// Gathers all rules in document order into a fresh array; later edits to the container
			// do not change its length or order.
			get_store().find_all_element_users( PARAMETERDISPATCHERRULE$0, targetList );
			ParameterDispatcherRuleConfig[] result = new ParameterDispatcherRuleConfig[targetList.size()];
			targetList.toArray( result );
			return result;
		}
	}

	@Override
	public ParameterDispatcherRuleConfig getParameterDispatcherRuleArray( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			ParameterDispatcherRuleConfig target = null;
			// A null from the store means i is past the last rule, which is reported as
			// IndexOutOfBoundsException; with 3 rules, i = 3 throws.
			target = (ParameterDispatcherRuleConfig)get_store().find_element_user( PARAMETERDISPATCHERRULE$0, i );
			if( target == null )
			{
				throw new IndexOutOfBoundsException();
			}
			return target;
		}
	}

	@Override
	public int sizeOfParameterDispatcherRuleArray()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			return get_store().count_elements( PARAMETERDISPATCHERRULE$0 );
		}
	}

	@Override
	public void setParameterDispatcherRuleArray( ParameterDispatcherRuleConfig[] parameterDispatcherRuleArray )
	{
		check_orphaned();
		// Replaces every rule in the container with the contents of the given array.
		arraySetterHelper( parameterDispatcherRuleArray, PARAMETERDISPATCHERRULE$0 );
	}

	@Override
	public void setParameterDispatcherRuleArray( int i, ParameterDispatcherRuleConfig parameterDispatcherRule )
	{
		// Writes the given rule into the existing element at index i.
		generatedSetterHelperImpl( parameterDispatcherRule, PARAMETERDISPATCHERRULE$0, i,
				org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM );
	}

	@Override
	public ParameterDispatcherRuleConfig insertNewParameterDispatcherRule( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			ParameterDispatcherRuleConfig target = null;
			// Inserts an empty rule at position i and returns it for the caller to populate.
			target = (ParameterDispatcherRuleConfig)get_store().insert_element_user( PARAMETERDISPATCHERRULE$0, i );
			return target;
		}
	}

	@Override
	public ParameterDispatcherRuleConfig addNewParameterDispatcherRule()
	{
		synchronized( monitor() )
		{
			check_orphaned();
			ParameterDispatcherRuleConfig target = null;
			target = (ParameterDispatcherRuleConfig)get_store().add_element_user( PARAMETERDISPATCHERRULE$0 );
			return target;
		}
	}

	@Override
	public void removeParameterDispatcherRule( int i )
	{
		synchronized( monitor() )
		{
			check_orphaned();
			// Later rules shift down by one: removing index 0 from [r0, r1, r2] leaves [r1, r2],
			// with r1 now at index 0.
			get_store().remove_element( PARAMETERDISPATCHERRULE$0, i );
		}
	}
}
