/*
 * Declares an operation whose interface is an AbstractInterface, with defaults that give no
 * attachment encoding for any part and refuse to reorder requests by throwing
 * UnsupportedOperationException.
 */
package com.eviware.soapui.impl.support;

import com.eviware.soapui.model.iface.Attachment;
import com.eviware.soapui.model.iface.Operation;

public interface AbstractHttpOperation extends Operation
{
	@Override
	AbstractInterface<?, ? extends Operation> getInterface();

	default Attachment.AttachmentEncoding getAttachmentEncoding( String part, boolean isRequest )
	{
		return null;
	}

	default void moveRequest( int index, int offset )
	{
		throw new UnsupportedOperationException( "Requests of [" + getName() + "] cannot be moved" );
	}
}
