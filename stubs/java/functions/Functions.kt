// Stand-ins for kotlin.jvm.functions.Function0..3 under invented names (functions.Action0, ComposeFunction1, ComposableContent, ComposeFunction3).
package functions

interface Action0 : O3.a_2
interface ComposeFunction1 : Function1<Any?, Any?>
interface ComposableContent : Function2<Any?, Any?, Any?>
interface ComposeFunction3 : Function3<Any?, Any?, Any?, Any?>
