package com.eviware.x.form.support;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an interface whose @AField constants describe a dialog (see ADialogBuilder). name and description
 * are texts or message keys; helpUrl is a help page shown as a link.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AForm {
    String name();

    String description() default "";

    String helpUrl() default "";
}
