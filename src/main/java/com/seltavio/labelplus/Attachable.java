package com.seltavio.labelplus;

import android.content.Context;

/**
 *      attaches to and detaches from a context
 *
 */
public interface Attachable {
    public abstract void attach(Context context);
    /**
     * Counterpart of attach; it takes no context argument.
     */
    public abstract void detach();
}
