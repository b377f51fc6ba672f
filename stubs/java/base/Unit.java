// Stand-in for kotlin.Unit under an invented name (base.Unit.INSTANCE, returned by compiled-form lambdas).
package base;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {}
}
