// Stand-in for kotlin.jvm.functions.Function2 under the renamed name the decompiled-form files use (functions.ComposableContent).
package functions;

/** A two-argument function; it is the real kotlin Function2. */
public interface ComposableContent extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
