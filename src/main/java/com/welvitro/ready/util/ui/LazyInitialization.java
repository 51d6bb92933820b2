/*
 * Computes a value on the first get and caches it, using double-checked locking on a volatile
 * field so that later reads skip the lock.
 */
package com.welvitro.ready.util.ui;

import com.welvitro.ready.core.Logging;

public abstract class LazyInitialization<T> {

    private volatile T value;

    public final T get() {
        T v = value;
        if (v == null) {
            synchronized (this) {
                if ((v = value) == null) { // NOPMD
                    try {
                        v = value = initialize();
                    } catch (RuntimeException e) {
                        Logging.logError(e);
                    }
                }
            }
        }
        return v;
    }

    /**
     * @return true once the value has been initialized, otherwise returns false
     */
    public boolean isInitialized() {
        return (this.value != null);
    }

    protected abstract T initialize();

}
