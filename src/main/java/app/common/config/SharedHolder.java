/*
 * A single shared Callback instance; the private constructor makes instance the only object of
 * this class.
 */
package app.common.config;

import app.core2.rx.callback.Callback;

public final class SharedHolder implements Callback {
    public static final SharedHolder instance = new SharedHolder();

    private SharedHolder() {
    }

}
