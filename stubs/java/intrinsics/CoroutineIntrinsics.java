// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons under the renamed name the decompiled-form files use (intrinsics.CoroutineIntrinsics).
package intrinsics;

public enum CoroutineIntrinsics {
    COROUTINE_SUSPENDED
}
