package com.eviware.soapui.support.walkthrough;

/**
 * Where a feature's call-out is placed relative to its component.
 */
public enum GuideOrientation {
    TOP,
    BOTTOM,
    LEFT
}
