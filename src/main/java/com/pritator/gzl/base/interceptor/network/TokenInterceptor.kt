package com.pritator.gzl.base.interceptor.network

import com.pritator.gzl.base.JinLinApp
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 给每个请求加上登录 token。
 */
class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Authorization", "Bearer " + JinLinApp.mTokenId)
            .build()
        return chain.proceed(request)
    }
}
