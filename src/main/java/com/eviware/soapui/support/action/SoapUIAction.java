/*
 * Contract for an action run on a model item of type T: id, display texts, an enabled flag and
 * perform with an optional parameter.
 */
package com.eviware.soapui.support.action;

import com.eviware.soapui.model.ModelItem;

public interface SoapUIAction<T extends ModelItem>
{
	String getId();

	String getName();

	String getDescription();

	boolean isEnabled();

	void perform(T target, Object param);
}
