// Stand-in for the R8-renamed Dagger provider type (dagger.internal.Provider) that SwitchingProvider implements.
package y3

interface c_2<T> : dagger.internal.Provider<T>
