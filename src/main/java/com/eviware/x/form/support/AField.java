/*
 * Runtime-retained field annotation read by ADialogBuilder: an empty name makes the builder use
 * the field's constant value, and the type defaults to STRING.
 */
package com.eviware.x.form.support;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AField {
    String name() default "";

    String description() default "";

    AFieldType type() default AFieldType.STRING;

    /**
     * Each constant selects one Swing field class in ADialogBuilder.createField.
     */
    enum AFieldType {
        STRING, FILE, BOOLEAN, ENUMERATION, MULTILIST, RADIOGROUP
    }
}
