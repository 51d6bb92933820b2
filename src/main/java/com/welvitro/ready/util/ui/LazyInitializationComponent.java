/*
 * A lazily built value whose type is fixed to an AWT Component.
 */
package com.welvitro.ready.util.ui;

import java.awt.Component;

public abstract class LazyInitializationComponent extends LazyInitialization<Component> {
}
