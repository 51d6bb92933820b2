// Stand-in for org.apache.oltu.jose.jws.signature.impl.PrivateKey of Apache Oltu jose.jws 1.0.1
// (1.0.1 cannot be resolved from Maven Central; 1.0.0 lacks this class): an RSA signing key.
package org.apache.oltu.jose.jws.signature.impl;

import org.apache.oltu.jose.jws.signature.SigningKey;

public class PrivateKey implements SigningKey
{
	private final java.security.PrivateKey privateKey;

	public PrivateKey( java.security.PrivateKey privateKey )
	{
		this.privateKey = privateKey;
	}

	public java.security.PrivateKey getPrivateKey()
	{
		return privateKey;
	}
}
