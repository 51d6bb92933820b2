/*
 * Runtime-retained annotation on action types that names the target model item type and optional
 * menu placement: group, key stroke, neighbouring actions and separators.
 */
package com.eviware.soapui.plugins;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActionConfiguration {
    Class<?> targetType();

    String actionGroup() default "";

    String keyStroke() default "";

    String afterAction() default "";

    String beforeAction() default "";

    boolean separatorBefore() default false;

    boolean separatorAfter() default false;
}
