package com.eviware.soapui.support.walkthrough;

/**
 * Whether the user has seen (and closed) a feature's call-out.
 */
public enum FeatureState {
    UNCHECKED,
    CHECKED
}
