package com.eviware.soapui.support.walkthrough;

/**
 * Whether a walkthrough feature hint has been dismissed. FeatureSlide.close sets CHECKED.
 */
public enum FeatureState {
    UNCHECKED,
    CHECKED
}
