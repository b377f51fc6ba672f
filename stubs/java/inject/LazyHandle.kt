// Stand-in for the renamed Dagger provider handle (javax.inject.Provider) that BroadcastRepository takes to reach TenantRepository lazily.
package inject

typealias LazyHandle<T> = javax.inject.Provider<T>
