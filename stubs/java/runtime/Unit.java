// Stand-in for kotlin.Unit under the renamed name the decompiled-form files use (runtime.Unit); kotlin.Unit is final, so this is its own singleton.
package runtime;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
