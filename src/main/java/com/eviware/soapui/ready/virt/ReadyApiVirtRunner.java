/*
 * Declares the operations for starting and stopping a named virtual service, locally or at a URL,
 * and for reading the resulting exit code and message.
 */
package com.eviware.soapui.ready.virt;

public interface ReadyApiVirtRunner {
	void run(String virtName) throws Exception;

	void run(String virtName, String url) throws Exception;

	void stop(String virtName) throws Exception;

	void stop(String virtName, String url) throws Exception;

	int getExitCode();

	String getMessage();
}
