// Stand-in for the R8-renamed OkHttp logging interceptor (HttpLoggingInterceptor, level left at its default).
package n4

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

class b_2 : Interceptor by HttpLoggingInterceptor()
