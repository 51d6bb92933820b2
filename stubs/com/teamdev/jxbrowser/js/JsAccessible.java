// Stand-in for JxBrowser's @JsAccessible (TeamDev, commercial, not on Maven Central): marks what page JavaScript
// may call; the stand-in has no JavaScript engine, so the mark has no effect.
package com.teamdev.jxbrowser.js;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD})
public @interface JsAccessible {
}
