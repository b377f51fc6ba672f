/*
 * Loads drawables by resource id through one process-wide instance. It checks once that vector
 * drawables load as expected, then consults a per-Context cache of weakly held constant states
 * before asking the Context. The cache maps each Context, weakly, to a ValueBucket keyed by a long
 * built from the resource's asset cookie and data. Instance methods run under the instance lock,
 * which is re-entrant, so create and loadDrawable can call each other.
 */
package app.drawable;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import app.collection.SentinelValue;
import app.collection.ValueBucket;
import app.search.BinarySearchUtil;
import app.vector.VectorDrawableCompat;

public final class VectorDrawableCache {
  public static VectorDrawableCache instance;
  public final WeakHashMap cache = new WeakHashMap(0);
  public boolean verified;
  public TypedValue typedValue;

  static {
    PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
    new ColorFilterCache(6);
  }

  public static synchronized VectorDrawableCache get() {
    if (instance == null) {
      instance = new VectorDrawableCache();
    }
    return instance;
  }

  public final synchronized Drawable create(Context context, int resId) {
    return loadDrawable(context, resId);
  }

  public final synchronized Drawable cachedDrawable(Context context, long key) {
    ValueBucket cs = (ValueBucket) cache.get(context);
    if (cs == null) {
      return null;
    }
    // A negative index means the key is absent; a slot holding SentinelValue.VALUE also counts as
    // absent.
    int idx = BinarySearchUtil.binarySearch(cs.keys, cs.size, key);
    Object value = null;
    if (idx >= 0) {
      Object entry = cs.values[idx];
      if (entry != SentinelValue.VALUE) {
        value = entry;
      }
    }
    Reference wr = (WeakReference) value;
    if (wr != null) {
      Drawable.ConstantState entry = (Drawable.ConstantState) wr.get();
      if (entry != null) {
        return entry.newDrawable(context.getResources());
      } else {
        // The state was collected, so the stale key is dropped and null is returned.
        cs.remove(key);
      }
    }
    return null;
  }

  public final Drawable loadDrawable(Context context, int resId) {
    synchronized (this) {
      if (!verified) {
        // Set before the probe load because create re-enters loadDrawable; without it, the check
        // would recurse forever.
        verified = true;
        // A known resource must load as a vector drawable, otherwise the build is misconfigured
        Drawable dr = create(context, 2131165185);
        if (dr == null || !(dr instanceof VectorDrawableCompat)
            && !"android.graphics.drawable.VectorDrawable".equals(dr.getClass().getName())) {
          // Cleared again so that the next call repeats the check after the exception.
          verified = false;
          throw new IllegalStateException("This app has been built with an incorrect configuration. Please configure your build for VectorDrawableCompat.");
        }
      }

      if (typedValue == null) {
        typedValue = new TypedValue();
      }
      TypedValue tv = typedValue;
      context.getResources().getValue(resId, tv, true);
      // Example: cookie 2 and data 0x100 give key 0x0000000200000100.
      long key = (long) tv.assetCookie << 32 | tv.data;

      Drawable dr = cachedDrawable(context, key);
      if (dr == null) {
        dr = null;
      }
      if (dr == null) {
        // On a cache miss, the Context loads the drawable directly.
        dr = context.getDrawable(resId);
      }
      if (dr != null) {
        synchronized (this) {
        }
      }
      if (dr != null) {
        final int[] stateSet = StateSets.EMPTY_STATE;
        String drawableClassName = dr.getClass().getName();
        if (Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT < 31
        && "android.graphics.drawable.ColorStateListDrawable".equals(drawableClassName)) {
          // Switch to a different state first, then restore the current one.
          int[] currentState = dr.getState();
          // A different state is set first so that the final setState(currentState) differs from
          // the stored set, and the drawable reacts to it instead of skipping an unchanged state.
          if (currentState == null || currentState.length == 0) {
            dr.setState(StateSets.ENABLED_STATE);
          } else {
            dr.setState(StateSets.EMPTY_STATE);
          }
          dr.setState(currentState);
        }
      }
      return dr;
    }
  }
}
