// Stand-in for a boxed kotlin.Result under the renamed name the decompiled-form files use (runtime.ResultBox): the value, or a FailureResult.
package runtime;

public final class ResultBox {
    public final Object value;

    public ResultBox(Object value) {
        this.value = value;
    }
}
