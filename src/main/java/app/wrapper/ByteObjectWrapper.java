/*
 * Carries a byte array behind the binder object wrapper base.
 */
package app.wrapper;

import binder.ObjectWrapperBase;

public final class ByteObjectWrapper extends ObjectWrapperBase {

    public final byte[] bytes;

    public ByteObjectWrapper(Object obj) {
        super("com.google.android.gms.dynamic.IObjectWrapper");
        // Non-array arguments throw ClassCastException.
        this.bytes = (byte[]) obj;
    }
}
