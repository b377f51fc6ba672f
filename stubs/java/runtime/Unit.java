// Stand-in for kotlin.Unit under an invented name (runtime.Unit.INSTANCE); callers declare locals of this type.
package runtime;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {}
}
