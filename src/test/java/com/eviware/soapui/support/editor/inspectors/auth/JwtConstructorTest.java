/*
 * Builds JWT configurations with a fixed kid header and the given payload claims, passes them to
 * JwtConstructor, and checks the compact token. Each check splits the token on dots and
 * Base64url-decodes the parts. Unsigned tokens are expected to have two parts, while HS256 and
 * RS256 tokens have three. Those signatures are recomputed or verified independently over
 * header.payload with the JDK's Mac and Signature classes. The RS256 case creates a PKCS12
 * keystore with keytool in a temporary directory and hands it over through a Merlin crypto object.
 */
package com.eviware.soapui.support.editor.inspectors.auth;

import com.eviware.soapui.config.JwtConfigurationConfig;
import com.eviware.soapui.config.JwtSignAlgorithmConfig;
import com.eviware.soapui.config.PropertiesTypeConfig;
import com.eviware.soapui.config.PropertyConfig;
import com.eviware.soapui.impl.jwt.JwtEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.Certificate;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.ws.security.components.crypto.Merlin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class JwtConstructorTest
{
	@TempDir
	Path tempDir;

	/**
	 * Payload varargs are read as name, value pairs; an odd count makes the last name read past
	 * the array end and throw ArrayIndexOutOfBoundsException.
	 */
	private static JwtConfigurationConfig config( JwtSignAlgorithmConfig.Enum algorithm, String... payload )
	{
		JwtConfigurationConfig config = JwtConfigurationConfig.Factory.newInstance();
		config.setSignAlgorithm( algorithm );
		add( config.addNewHeaderProperties(), "kid", "key-1" );
		PropertiesTypeConfig payloadProperties = config.addNewPayloadProperties();
		for( int i = 0; i < payload.length; i += 2 )
		{
			add( payloadProperties, payload[i], payload[i + 1] );
		}
		return config;
	}

	private static void add( PropertiesTypeConfig properties, String name, String value )
	{
		PropertyConfig property = properties.addNewProperty();
		property.setName( name );
		property.setValue( value );
	}

	/**
	 * Decodes one token part with the URL-safe Base64 alphabet and reads the bytes as UTF-8.
	 */
	private static String decode( String part )
	{
		return new String( Base64.getUrlDecoder().decode( part ), StandardCharsets.UTF_8 );
	}

	@Test
	void unsignedTokenHasHeaderAndPayloadOnly()
	{
		String token = JwtConstructor.createCompactJwtFromConfig(
				config( JwtSignAlgorithmConfig.NONE, "iss", "tester", "exp", "2000000000", "iat", "1700000000", "role", "admin" ) );

		// split takes a regex, so the dot is escaped; split also drops trailing empty strings, so
		// a token ending in a dot still yields 2 parts.
		String[] parts = token.split( "\\." );
		assertEquals( 2, parts.length, token );
		assertTrue( decode( parts[0] ).contains( "\"alg\":\"none\"" ) );
		assertTrue( decode( parts[0] ).contains( "\"kid\":\"key-1\"" ) );
		String payload = decode( parts[1] );
		assertTrue( payload.contains( "\"iss\":\"tester\"" ), payload );
		// exp and iat are given as strings but are expected as unquoted JSON numbers, while iss
		// and role stay quoted strings.
		assertTrue( payload.contains( "\"exp\":2000000000" ), payload );
		assertTrue( payload.contains( "\"iat\":1700000000" ), payload );
		assertTrue( payload.contains( "\"role\":\"admin\"" ), payload );
	}

	@Test
	void hs256TokenIsSignedWithTheSecretOneBytePerCharacter() throws Exception
	{
		JwtConfigurationConfig config = config( JwtSignAlgorithmConfig.HS_256, "sub", "user" );
		// Two of these characters lie outside ASCII, which shows how the secret is turned into key
		// bytes.
		config.setSecretKey( "s\u00e9cr\u20act" );

		String token = JwtConstructor.createCompactJwt( entry( config, null ) );

		String[] parts = token.split( "\\." );
		assertEquals( 3, parts.length, token );
		assertTrue( decode( parts[0] ).contains( "\"alg\":\"HS256\"" ) );
		byte[] key = { 's', ( byte )0xe9, 'c', 'r', ( byte )0xac, 't' };
		Mac mac = Mac.getInstance( "HmacSHA256" );
		mac.init( new SecretKeySpec( key, "HmacSHA256" ) );
		// The signing input is the first two parts joined by a dot, taken as ASCII bytes.
		byte[] expected = mac.doFinal( ( parts[0] + "." + parts[1] ).getBytes( StandardCharsets.US_ASCII ) );
		assertArrayEquals( expected, Base64.getUrlDecoder().decode( parts[2] ) );
	}

	@Test
	void rs256TokenVerifiesWithThePublicKeyOfTheKeystore() throws Exception
	{
		File keystoreFile = tempDir.resolve( "jwt.p12" ).toFile();
		// Runs keytool from the running JDK to create a 2048-bit RSA key pair under alias signer,
		// with the same password for the store and the key.
		Process keytool = new ProcessBuilder( System.getProperty( "java.home" ) + "/bin/keytool", "-genkeypair",
				"-keystore", keystoreFile.getPath(), "-storetype", "PKCS12", "-storepass", "secret", "-keypass", "secret",
				"-alias", "signer", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=JWT Test" ).inheritIO().start();
		// A nonzero exit code means no keystore was written, so the test stops here.
		assertEquals( 0, keytool.waitFor() );
		KeyStore keyStore = KeyStore.getInstance( "PKCS12" );
		try( InputStream in = new FileInputStream( keystoreFile ) )
		{
			keyStore.load( in, "secret".toCharArray() );
		}
		Merlin crypto = new Merlin();
		crypto.setKeyStore( keyStore );

		JwtConfigurationConfig config = config( JwtSignAlgorithmConfig.RS_256, "iss", "tester" );
		config.setKeystoreKeyAlias( "signer" );
		config.setKeystoreKeyPassword( "secret" );
		// The keystore is supplied as a lambda that returns the Merlin object holding the
		// generated key.
		String token = JwtConstructor.createCompactJwt( entry( config, () -> crypto ) );

		String[] parts = token.split( "\\." );
		assertEquals( 3, parts.length, token );
		assertTrue( decode( parts[0] ).contains( "\"alg\":\"RS256\"" ) );
		assertTrue( decode( parts[1] ).contains( "\"iss\":\"tester\"" ) );
		// Verification uses the public key from the certificate stored with the signing key.
		Certificate certificate = keyStore.getCertificate( "signer" );
		Signature signature = Signature.getInstance( "SHA256withRSA" );
		signature.initVerify( certificate.getPublicKey() );
		signature.update( ( parts[0] + "." + parts[1] ).getBytes( StandardCharsets.US_ASCII ) );
		assertTrue( signature.verify( Base64.getUrlDecoder().decode( parts[2] ) ) );
	}

	/**
	 * Minimal JwtEntry that returns the given config and keystore; the HS256 test passes null
	 * because it signs with the secret alone.
	 */
	private static JwtEntry entry( JwtConfigurationConfig config, JwtEntry.Keystore keystore )
	{
		return new JwtEntry()
		{
			@Override
			public JwtConfigurationConfig getConfig()
			{
				return config;
			}

			@Override
			public Keystore getCrypto()
			{
				return keystore;
			}
		};
	}
}
