/*
 * Lists the kinds of incoming authentication header a virtual service can check. Each constant
 * carries four values: a display name, the header to inspect, the prefix its value is expected to
 * start with, and the challenge value to send back.
 */
package com.eviware.soapui.ready.virt.headervalidator;

import com.welvitro.ready.core.ReadyApiCoreModule;

public enum HeaderValidatorType {
	/**
	 * Has null for header, prefix and challenge, so code reading those values must handle null.
	 */
	NONE("None",null, null,null),
	/**
	 * The challenge realm is built from the product name constant when the enum class is loaded.
	 */
	BASIC("Basic","Authorization", "Basic","Basic realm=\""+ ReadyApiCoreModule.READY_API_NAME + "\""),
	DIGEST("Digest", "Authorization","Digest",
			"Digest qop=\"auth\"," +
					"algorithm=MD5-sess,"+
					"nonce=\"" + ReadyApiCoreModule.READY_API_NAME + "\"," +
					"charset=utf-8,"+
					"realm=\"Digest" + "\""),
	/**
	 * NTLM and SPNEGO use the same word for the expected prefix and the challenge.
	 */
	NTLM("NTLM","Authorization", "NTLM", "NTLM"),
	SPNEGO_KERBEROS("SPNEGO/Kerberos", "Authorization", "Negotiate", "Negotiate"),
	OAUTH("OAuth 2.0","Authorization", "Bearer","Basic realm=\""+ ReadyApiCoreModule.READY_API_NAME + "\""),
	/**
	 * Has empty strings rather than null for header and prefix, unlike NONE.
	 */
	CUSTOM("Custom", "","","Basic realm=\""+ ReadyApiCoreModule.READY_API_NAME + "\"")
	;
	private final String displayName;
	private final String header;
	private final String startWith;
	private final String authenticationChallenge;

	/**
	 * Stores the four values unchanged; the constants are created once per class load and are
	 * shared.
	 */
	HeaderValidatorType(String displayName, String header, String startWith, String authenticationChallenge){
		this.displayName = displayName;
		this.header = header;
		this.startWith = startWith;
		this.authenticationChallenge = authenticationChallenge;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getHeader() {
		return header;
	}

	public String getStartWith() {
		return startWith;
	}

	public String getAuthenticationChallenge() {
		return authenticationChallenge;
	}
}
