/*
 * Base for actions that fixes id, name and description at construction and keeps a mutable enabled
 * flag and icon path. Subclasses supply only perform.
 */
package com.eviware.soapui.support.action.support;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.action.SoapUIAction;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base of the actions: the id is the class's public static SOAPUI_ACTION_ID when it declares one,
 * otherwise its simple name.
 */
public abstract class AbstractSoapUIAction<T extends ModelItem> implements SoapUIAction<T> {
	private final String id;
	private final String name;
	private final String description;
	/**
	 * Starts enabled; only setEnabled changes it.
	 */
	private boolean enabled = true;
	/**
	 * Null until setIconPath; nothing in this class reads it.
	 */
	private String iconPath;

	protected AbstractSoapUIAction(String name, String description) {
		this(null, name, description);
	}

	protected AbstractSoapUIAction(String id, String name, String description) {
		// getClass() is the concrete subclass, and getDeclaredField searches only that class, so a
		// constant declared in a parent class is not found and the simple name is used.
		this.id = id != null ? id : declaredId(getClass());
		this.name = name;
		this.description = description;
	}

	private static String declaredId(Class<?> clazz) {
		try {
			Field field = clazz.getDeclaredField("SOAPUI_ACTION_ID");
			// Instance fields and non-String fields are ignored, falling back to the simple name.
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
				// Lets a private constant be read as well.
				field.setAccessible(true);
				return (String) field.get(null);
			}
		} catch (ReflectiveOperationException | RuntimeException e) {
			// no declared id
		}
		return clazz.getSimpleName();
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	@Override
	public abstract void perform(T target, Object param);
}
