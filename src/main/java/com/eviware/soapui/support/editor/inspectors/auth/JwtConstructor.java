/*
 * Builds compact JWT strings from a JWT configuration whose header and payload are lists of
 * name/value properties. The token is either unsigned, signed with HMAC-SHA256 using the
 * configured secret, or signed with RSA-SHA256 using a private key found by alias in a keystore
 * crypto. Both public entry points choose a path from the configured sign algorithm, and only
 * createCompactJwt can reach RS256 because only it has a crypto. Unsigned tokens are written
 * straight from a JWT object. Signed tokens serialize the JWT claims and wrap them in a JWS.
 * Unknown algorithms and signing failures are logged and give an empty string.
 */
package com.eviware.soapui.support.editor.inspectors.auth;

import com.eviware.soapui.config.JwtConfigurationConfig;
import com.eviware.soapui.config.JwtSignAlgorithmConfig;
import com.eviware.soapui.config.PropertiesTypeConfig;
import com.eviware.soapui.config.PropertyConfig;
import com.eviware.soapui.impl.jwt.JwtEntry;
import com.eviware.soapui.support.MessageSupport;

import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.oltu.jose.jws.JWS;
import org.apache.oltu.jose.jws.io.JWSWriter;
import org.apache.oltu.jose.jws.signature.SignatureMethod;
import org.apache.oltu.jose.jws.signature.impl.PrivateKey;
import org.apache.oltu.jose.jws.signature.impl.SignatureMethodRSAImpl;
import org.apache.oltu.jose.jws.signature.impl.SignatureMethodsHMAC256Impl;
import org.apache.oltu.jose.jws.signature.impl.SymmetricKeyImpl;
import org.apache.oltu.oauth2.jwt.JWT;
import org.apache.oltu.oauth2.jwt.io.JWTClaimsSetWriter;
import org.apache.oltu.oauth2.jwt.io.JWTWriter;
import org.apache.ws.security.WSSecurityException;
import org.apache.ws.security.components.crypto.Crypto;
import org.apache.ws.security.components.crypto.CryptoType;
import org.bouncycastle.util.Strings;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JwtConstructor
{

	private static final Logger log = LoggerFactory.getLogger( JwtConstructor.class );
	private static final MessageSupport messages = MessageSupport.getMessages( JwtConstructor.class );


	/**
	 * NONE, HS_256 and RS_256 each have a branch; any other value logs an error and returns "".
	 * The RS256 branch passes the entry's crypto so the private key can be looked up.
	 */
	public static String createCompactJwt( JwtEntry jwtEntry ) throws WSSecurityException
	{
		JwtConfigurationConfig config = jwtEntry.getConfig();
		JwtSignAlgorithmConfig.Enum signAlgorithm = config.getSignAlgorithm();

		if( JwtSignAlgorithmConfig.NONE.equals( signAlgorithm ) )
		{
			return getUnsignedJWT( config );
		}
		else if( JwtSignAlgorithmConfig.HS_256.equals( signAlgorithm ) )
		{
			return getSignedJWT( null, config, "HS256" );
		}
		else if( JwtSignAlgorithmConfig.RS_256.equals( signAlgorithm ) )
		{
			return getSignedJWT( jwtEntry.getCrypto().getCrypto(), config, "RS256" );
		}

		log.error( messages.get( "JWTConstructor.Error.UnknownSigningAlgorithm" ) );

		return "";
	}

	/**
	 * No crypto is available here, so an RS_256 configuration falls through to the error branch
	 * and returns "".
	 */
	public static String createCompactJwtFromConfig( JwtConfigurationConfig config )
	{
		JwtSignAlgorithmConfig.Enum signAlgorithm = config.getSignAlgorithm();

		if( JwtSignAlgorithmConfig.NONE.equals( signAlgorithm ) )
		{
			return getUnsignedJWT( config );
		}
		else if( JwtSignAlgorithmConfig.HS_256.equals( signAlgorithm ) )
		{
			return getSignedJWT( null, config, "HS256" );
		}

		log.error( messages.get( "JWTConstructor.Error.UnknownSigningAlgorithm" ) );

		return "";
	}

	private static String getUnsignedJWT( JwtConfigurationConfig config )
	{
		// fillHeader is true because an unsigned token carries its header in the JWT object
		// itself.
		String token = new JWTWriter().write( createJWTFromConfig( config, true ) );
		// unsigned tokens end with an empty "null" signature part, which is dropped
		return StringUtils.removeEnd( token, ".null" );
	}

	private static String getSignedJWT( Crypto crypto, JwtConfigurationConfig config, String jwsAlgorithm )
	{
		try
		{
			// The two public callers only pass "HS256" or "RS256", so this guard only fires for
			// another internal caller.
			if( !jwsAlgorithm.equals( "HS256" ) && !jwsAlgorithm.equals( "RS256" ) )
			{
				throw new Exception( messages.get( "JWTConstructor.Error.UnknownSigningAlgorithm" ) );
			}

			Object key = null;
			if( jwsAlgorithm.equals( "RS256" ) )
			{
				key = getPrivateKey( crypto, config );
			}
			else if( jwsAlgorithm.equals( "HS256" ) )
			{
				// The HS256 key stays a String here and is turned into bytes in signJwtByHS256.
				key = config.getSecretKey();
			}

			// fillHeader is false because the header is built on the JWS instead. Only the claims
			// set from this JWT is used, as the JWS payload.
			JWT jwt = createJWTFromConfig( config, false );
			String payload = new JWTClaimsSetWriter().write( jwt.getClaimsSet() );

			JWS jws = createJWSFromConfig( config.getHeaderProperties(), payload, jwsAlgorithm, key );

			return new JWSWriter().write( jws );
		}
		catch( Exception e )
		{
			// Every failure in the signed path, including a missing certificate or a bad exp or
			// iat number, ends here and leads to the "" return.
			log.error( String.format( messages.get( "JWTConstructor.Error.CreateFail" ), e.getMessage() ), e );
		}

		return "";
	}

	private static PrivateKey getPrivateKey( Crypto crypto, JwtConfigurationConfig config ) throws Exception
	{
		// The certificate is looked up by the configured key alias.
		CryptoType cryptoType = new CryptoType( CryptoType.TYPE.ALIAS );
		cryptoType.setAlias( config.getKeystoreKeyAlias() );
		X509Certificate[] certs = crypto.getX509Certificates( cryptoType );

		if( certs.length > 0 )
		{
			// When several certificates match, only the first is used, and the case is logged at
			// info level.
			if( certs.length > 1 )
			{
				log.info( messages.get( "JWTConstructor.Error.X509Certificate.MoreThenOne" ) );
			}

			// The key password is supplied through a JwtCallbackHandler built from the same
			// config.
			java.security.PrivateKey privateKey = crypto.getPrivateKey( certs[0], new JwtCallbackHandler( config ) );
			return new PrivateKey( privateKey );
		}
		else
		{
			throw new Exception( messages.get( "JWTConstructor.Error.X509Certificate.NotFound" ) );
		}
	}

	private static JWT createJWTFromConfig( JwtConfigurationConfig config, boolean fillHeader )
	{
		JWT.Builder jwtBuilder = new JWT.Builder();

		if( fillHeader )
		{
			Map<String, String> headerProps = getProperties( config.getHeaderProperties() );
			// When "alg" or "typ" is missing, it defaults to "none" or "JWT". Each is removed once
			// used so it is not added again as a custom field. For example, {alg: none, kid: k1}
			// gives alg none, typ JWT and a custom field kid.
			jwtBuilder.setHeaderAlgorithm( headerProps.getOrDefault( "alg", "none" ) );
			headerProps.remove( "alg" );
			jwtBuilder.setHeaderType( headerProps.getOrDefault( "typ", "JWT" ) );
			headerProps.remove( "typ" );

			for( Map.Entry<String, String> entry : headerProps.entrySet() )
			{
				jwtBuilder.setHeaderCustomField( entry.getKey(), entry.getValue() );
			}
		}

		Map<String, String> payloadProps = getProperties( config.getPayloadProperties() );

		// Registered claims go to their typed setters and are removed, so only unknown names reach
		// the custom-field loop below.
		if( payloadProps.containsKey( "iss" ) )
		{
			jwtBuilder.setClaimsSetIssuer( payloadProps.getOrDefault( "iss", "" ) );
			payloadProps.remove( "iss" );
		}
		if( payloadProps.containsKey( "sub" ) )
		{
			jwtBuilder.setClaimsSetSubject( payloadProps.getOrDefault( "sub", "" ) );
			payloadProps.remove( "sub" );
		}
		if( payloadProps.containsKey( "aud" ) )
		{
			jwtBuilder.setClaimsSetAudience( payloadProps.getOrDefault( "aud", "" ) );
			payloadProps.remove( "aud" );
		}
		if( payloadProps.containsKey( "exp" ) )
		{
			// exp and iat are parsed as longs, so a non-numeric value throws
			// NumberFormatException. In the unsigned path nothing here catches it.
			jwtBuilder.setClaimsSetExpirationTime( Long.parseLong(
					payloadProps.getOrDefault( "exp", String.valueOf( JwtPayloadPropertiesHolder.getDefaultExpirationTime() ) ) ) );
			payloadProps.remove( "exp" );
		}
		if( payloadProps.containsKey( "nbf" ) )
		{
			// nbf is passed as a string, unlike exp and iat.
			jwtBuilder.setClaimsSetNotBefore( payloadProps.getOrDefault( "nbf", "" ) );
			payloadProps.remove( "nbf" );
		}
		if( payloadProps.containsKey( "iat" ) )
		{
			jwtBuilder.setClaimsSetIssuedAt( Long.parseLong(
					payloadProps.getOrDefault( "iat", String.valueOf( JwtPayloadPropertiesHolder.getDefaultIssuedAt() ) ) ) );
			payloadProps.remove( "iat" );
		}
		if( payloadProps.containsKey( "jti" ) )
		{
			jwtBuilder.setClaimsSetJwdId( payloadProps.getOrDefault( "jti", "" ) );
			payloadProps.remove( "jti" );
		}

		for( Map.Entry<String, String> entry : payloadProps.entrySet() )
		{
			jwtBuilder.setClaimsSetCustomField( entry.getKey(), entry.getValue() );
		}

		return jwtBuilder.build();
	}

	private static JWS createJWSFromConfig( PropertiesTypeConfig headerConfig, String payload, String jwsAlgorithm, Object signingKey )
	{
		JWS.Builder jwsBuilder = new JWS.Builder();

		Map<String, String> props = getProperties( headerConfig );
		// A configured "alg" header overrides the header value only. The signature method is still
		// chosen by jwsAlgorithm.
		jwsBuilder.setType( props.getOrDefault( "typ", "JWT" ) );
		props.remove( "typ" );
		jwsBuilder.setAlgorithm( props.getOrDefault( "alg", jwsAlgorithm ) );
		props.remove( "alg" );

		for( Map.Entry<String, String> entry : props.entrySet() )
		{
			jwsBuilder.setCustomField( entry.getKey(), entry.getValue() );
		}

		jwsBuilder.setPayload( payload );

		// The key's runtime type must match the algorithm, PrivateKey for RS256 and String for
		// HS256, as getSignedJWT supplies them.
		if( jwsAlgorithm.equals( "RS256" ) )
		{
			signJwtByRS256( jwsBuilder, jwsAlgorithm, ((PrivateKey) signingKey) );
		}
		else if( jwsAlgorithm.equals( "HS256" ) )
		{
			signJwtByHS256( jwsBuilder, (String) signingKey );
		}

		return jwsBuilder.build();
	}

	private static void signJwtByRS256( JWS.Builder builder, String jwsAlgorithm, PrivateKey privateKey )
	{
		SignatureMethod signatureMethod = new SignatureMethodRSAImpl( jwsAlgorithm );
		builder.sign( signatureMethod, privateKey );
	}

	private static void signJwtByHS256( JWS.Builder builder, String secretKey )
	{
		SignatureMethod signatureMethod = new SignatureMethodsHMAC256Impl();
		// The secret string's characters become the raw HMAC key bytes.
		builder.sign( signatureMethod, new SymmetricKeyImpl( Strings.toByteArray( secretKey ) ) );
	}

	private static Map<String, String> getProperties( PropertiesTypeConfig config )
	{
		// A repeated property name keeps its last value, and custom fields follow HashMap order,
		// not configuration order.
		HashMap<String, String> props = new HashMap<>();

		for( int i = 0; i < config.sizeOfPropertyArray(); i++ )
		{
			PropertyConfig propertyConfig = config.getPropertyArray( i );
			props.put( propertyConfig.getName(), propertyConfig.getValue() );
		}

		return props;
	}
}
