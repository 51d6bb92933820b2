package com.eviware.soapui.support.walkthrough;

/**
 * The side of the target where FeatureSlide places the hint. LEFT is also its default case.
 */
public enum GuideOrientation {
    TOP,
    BOTTOM,
    LEFT
}
