/*
 * Callback held in OnBoardingStep.postStepAction; execute takes no arguments and returns nothing.
 */
package com.eviware.soapui.support.onboarding;

public interface OnBoardingStepAction
{
	public void execute();
}
