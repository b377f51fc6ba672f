// Stand-in for kotlin.ResultKt under the renamed name the decompiled-form files use (util.ResultKt), with its failures as runtime.FailureResult.
package util;

import runtime.FailureResult;

public final class ResultKt {
    private ResultKt() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static FailureResult createFailure(Throwable exception) {
        return new FailureResult(exception);
    }
}
