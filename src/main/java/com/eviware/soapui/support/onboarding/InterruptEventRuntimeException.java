/*
 * Unchecked marker with no members; the skipper discards it instead of reporting it.
 */
package com.eviware.soapui.support.onboarding;

class InterruptEventRuntimeException extends RuntimeException
{
}
