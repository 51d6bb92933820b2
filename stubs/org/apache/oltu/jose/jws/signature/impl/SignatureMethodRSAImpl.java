// Stand-in for org.apache.oltu.jose.jws.signature.impl.SignatureMethodRSAImpl of Apache Oltu jose.jws 1.0.1
// (1.0.1 cannot be resolved from Maven Central; 1.0.0 lacks this class): RS256/RS384/RS512 signing with the JDK.
package org.apache.oltu.jose.jws.signature.impl;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Signature;

import org.apache.oltu.commons.encodedtoken.TokenDecoder;
import org.apache.oltu.jose.jws.signature.SignatureMethod;
import org.apache.oltu.jose.jws.signature.VerifyingKey;

public class SignatureMethodRSAImpl implements SignatureMethod<PrivateKey, VerifyingKey>
{
	private final String algorithm;

	public SignatureMethodRSAImpl( String algorithm )
	{
		if( !algorithm.matches( "RS(256|384|512)" ) )
		{
			throw new IllegalArgumentException( "Unsupported RSA signature algorithm: " + algorithm );
		}
		this.algorithm = algorithm;
	}

	// header and payload are the base64url parts; the signature covers "header.payload"
	@Override
	public String calculate( String header, String payload, PrivateKey signingKey )
	{
		try
		{
			Signature signature = Signature.getInstance( "SHA" + algorithm.substring( 2 ) + "withRSA" );
			signature.initSign( signingKey.getPrivateKey() );
			signature.update( ( header + "." + payload ).getBytes( StandardCharsets.US_ASCII ) );
			return TokenDecoder.base64Encode( signature.sign() );
		}
		catch( GeneralSecurityException e )
		{
			throw new RuntimeException( e );
		}
	}

	// jose.jws 1.0.0 has no public-key class to verify with
	@Override
	public boolean verify( String signature, String header, String payload, VerifyingKey verifyingKey )
	{
		throw new UnsupportedOperationException( "RSA verification is not part of this stand-in" );
	}

	@Override
	public String getAlgorithm()
	{
		return algorithm;
	}
}
