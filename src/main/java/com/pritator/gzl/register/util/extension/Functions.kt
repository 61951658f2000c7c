/*
 * Adds wrappers to the JinLinApp companion that log a call and return the Retrofit instance or
 * RetrofitAPIImpl from Constants. initRetrofit calls getRetrofit and discards its result.
 */
package com.pritator.gzl.register.util.extension

import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.register.network.retrofit.RetrofitAPIImpl
import com.pritator.gzl.register.util.LogUtil
import com.pritator.gzl.register.util.constant.Constants
import retrofit2.Retrofit

fun JinLinApp.Companion.getRetrofit(): Retrofit {
    LogUtil.e("TAG","JinLinApp.Companion.getRetrofit()")
    return Constants.getRetrofit()
}

fun JinLinApp.Companion.getRetrofitAPI(): RetrofitAPIImpl {
    LogUtil.e("TAG","JinLinApp.Companion.getRetrofitAPI()")
    return Constants.getRetrofitAPI()
}

fun JinLinApp.Companion.initRetrofit(){
    getRetrofit()
}
