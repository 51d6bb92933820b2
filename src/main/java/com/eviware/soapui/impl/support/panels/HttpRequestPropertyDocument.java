/*
 * Exposes one named property of an HTTP request as an editable XML document. Reads go through the
 * supplied getter and writes go through the optional setter. Each change of that property on the
 * request is passed on as an XML_PROPERTY change to this object's own listeners. The constructor
 * registers the request listener, and it stays registered until release is called.
 */
package com.eviware.soapui.impl.support.panels;

import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.support.editor.xml.XmlDocument;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class HttpRequestPropertyDocument extends PropertyChangeSupport implements XmlDocument, PropertyChangeListener
{
	private final AbstractHttpRequest<?> request;
	private final String property;
	private final Supplier<String> getter;
	private final Consumer<String> setter;

	public HttpRequestPropertyDocument( AbstractHttpRequest<?> request, String property, Supplier<String> getter,
			Consumer<String> setter )
	{
		// The request becomes the source of every event fired from here.
		super( request );
		this.request = request;
		this.property = property;
		this.getter = getter;
		this.setter = setter;
		request.addPropertyChangeListener( property, this );
	}

	@Override
	public String getXml()
	{
		return getter.get();
	}

	@Override
	public void setXml( String xml )
	{
		// A null setter makes the document read-only, so any edit fails with an exception that
		// names the request.
		if( setter == null )
		{
			throw new UnsupportedOperationException( "[" + request.getName() + "] cannot be edited here" );
		}
		setter.accept( xml );
	}

	@Override
	public void propertyChange( PropertyChangeEvent evt )
	{
		// The old value is null, so the event is always delivered. PropertyChangeSupport only
		// skips events whose old and new values are equal and non-null.
		firePropertyChange( XML_PROPERTY, null, getXml() );
	}

	@Override
	public void release()
	{
		request.removePropertyChangeListener( property, this );
	}
}
