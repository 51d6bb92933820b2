/*
 * Answers password callbacks by setting the keystore key password from the JWT configuration on
 * each one.
 */
package com.eviware.soapui.support.editor.inspectors.auth;

import com.eviware.soapui.config.JwtConfigurationConfig;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.ws.security.WSPasswordCallback;

public class JwtCallbackHandler implements CallbackHandler
{
	private final JwtConfigurationConfig config;

	public JwtCallbackHandler( JwtConfigurationConfig config )
	{
		this.config = config;
	}

	@Override
	public void handle( Callback[] callbacks ) throws UnsupportedCallbackException
	{
		for( Callback callback : callbacks )
		{
			// Any other callback type aborts the loop with an exception; callbacks before it have
			// already received the password.
			if( !( callback instanceof WSPasswordCallback ) )
			{
				throw new UnsupportedCallbackException( callback );
			}
			( ( WSPasswordCallback )callback ).setPassword( config.getKeystoreKeyPassword() );
		}
	}
}
