// Stand-in for kotlin.jvm.internal.Intrinsics under its R8 name l_2: f = checkNotNullParameter.
package kotlin.jvm.internal;

/** Obfuscated name inside the stdlib package (no real class has it); written in Java, as kotlinc declares
 *  nothing in kotlin.*. */
public final class l_2 {
    private l_2() {}

    public static void f(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
