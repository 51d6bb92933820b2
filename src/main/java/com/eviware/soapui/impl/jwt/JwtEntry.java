/*
 * Pairs a JWT configuration with a keystore from which a WSS4J Crypto is obtained on demand.
 */
package com.eviware.soapui.impl.jwt;

import com.eviware.soapui.config.JwtConfigurationConfig;

import org.apache.ws.security.WSSecurityException;
import org.apache.ws.security.components.crypto.Crypto;

public interface JwtEntry
{
	JwtConfigurationConfig getConfig();

	Keystore getCrypto();

	interface Keystore
	{
		Crypto getCrypto() throws WSSecurityException;
	}
}
