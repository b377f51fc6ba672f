// Stand-ins for kotlin.jvm.functions.Function0..3 under their R8 names O3.a_2, c_2, e_2, f_2.
package O3

// kotlin.jvm.functions.FunctionN as renamed by R8. Real interfaces (not typealiases) because Java
// compiled-form classes say `implements O3.e_2`. They extend the real FunctionN, so the real
// Compose runtime can invoke them.
interface a_2 : Function0<Any?>
interface c_2 : Function1<Any?, Any?>
interface e_2 : Function2<Any?, Any?, Any?>
interface f_2 : Function3<Any?, Any?, Any?, Any?>
