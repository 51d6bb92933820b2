package com.eviware.soapui.support.walkthrough;

/**
 * Callback that receives a walkthrough feature's new state.
 */
public interface FeatureStateListener {
    void stateChanged(FeatureState state);
}
