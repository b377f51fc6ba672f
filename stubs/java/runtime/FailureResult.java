// Stand-in for kotlin.Result.Failure (the failed value inside a Result) under the renamed name the decompiled-form files use (runtime.FailureResult).
package runtime;

public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
