// Stand-in for kotlin.coroutines.Continuation under the renamed name the decompiled-form files use (coroutines.Continuation).
package coroutines;

/** A continuation as the decompiled-form lambdas name it; it is the real kotlin one. */
public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}
