// Stand-in for the R8-renamed Dagger Provider (y3.c_2), the supertype of the hand-kept SwitchingProvider.
package y3

typealias c_2<T> = dagger.internal.Provider<T>
