/*
 * Sends JSON POST and GET requests to the app's server and delivers each reply, parsed by Gson
 * into a class the caller passes, to an OkGoRequestCallback. Each request method builds its own
 * OkHttpClient from OkGo's shared client with retries off and fixed timeouts, adds a Bearer
 * Authorization header from JinLinApp.mTokenId, and tags the request so myCancelTag can cancel it.
 * convertResponse reads and closes the body on every request. onSuccess and onError then hand the
 * result to the callback through myRunOnUIThread, which prefers the top activity's UI thread.
 * Overloads taking Any serialize the parameter with Gson and delegate to the String overloads. The
 * numbered variants differ in which token goes into the URL and whether the Authorization header
 * is optional.
 */
package com.pritator.gzl.base.utils

import android.util.Log
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.AbsCallback
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.HttpHeaders
import com.pritator.gzl.base.JinLinApp
import com.pritator.gzl.base.collector.BaseActivityCollector
import com.pritator.gzl.base.interceptor.network.TokenInterceptor
import com.pritator.gzl.base.listener.IEvents
import com.pritator.gzl.base.listener.OkGoRequestCallback
import com.pritator.gzl.base.utils.log.LogUtil
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Holds no state of its own; every request reads the server URL and tokens from JinLinApp at call
 * time, so token changes take effect on the next request.
 */
class OkGoManager{
    companion object {
        /**
         * SYNCHRONIZED lazy creates exactly one OkGoManager even when several threads touch
         * instance for the first time together.
         */
        val instance: OkGoManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { OkGoManager() }

        /**
         * The property instance already compiles to a JVM getter named getInstance(), so this
         * function needs another JVM name to avoid a signature clash; Kotlin callers still write
         * getInstance().
         */
        @JvmName("instanceOf")
        fun getInstance(): OkGoManager = instance
    }
    /**
     * Serializes requestParam to JSON and passes it to the String overload. A String argument
     * binds to that more specific overload directly, so JSON text that is already encoded is not
     * quoted a second time.
     */
    fun <T>okGoRequestManage(roadUrl:String, requestParam:Any, clz:Class<T>, callback: OkGoRequestCallback<T>){
        val mRequestParam = Gson().toJson(requestParam)
        okGoRequestManage(roadUrl, mRequestParam, clz, callback)
    }
    /**
     * Posts requestParam as a JSON body to getServerUrl() + roadUrl. The Authorization header is
     * added only when needHeader is true. mTokenId is still sent as the token parameter in every
     * case, because isSpliceUrl(true) puts params on the URL of a POST whose body comes from
     * upJson.
     */
    fun <T>okGoRequestManage2(roadUrl:String, requestParam:Any, clz:Class<T>, callback: OkGoRequestCallback<T>,needHeader:Boolean){
        val mRoadUrl = JinLinApp.getServerUrl() + roadUrl
        // setRetryCount(0) is applied to OkGo's shared instance. newBuilder() copies the shared
        // client's settings, so the timeouts below change only the client built here.
        val mOkHttpClient = OkGo.getInstance().setRetryCount(0).okHttpClient.newBuilder()
        // Reads may take up to 40000 ms; writes and connects get 20000 ms each. A call that
        // exceeds one of these ends in onError.
        mOkHttpClient.readTimeout(40000L, TimeUnit.MILLISECONDS)//读取超时
        mOkHttpClient.writeTimeout(20000L, TimeUnit.MILLISECONDS) //写入超时
        mOkHttpClient.connectTimeout(20000L, TimeUnit.MILLISECONDS) //连接超时
        val mCustomOkHttpClient_net1 = mOkHttpClient
            .build()
        val headers = HttpHeaders()
        if (needHeader) {
            headers.put("Authorization", "Bearer " + JinLinApp.mTokenId)
        }
        // The tag is the bare roadUrl, not the prefixed URL, so myCancelTag(roadUrl) finds this
        // request.
        OkGo.post<Any?>(mRoadUrl)
            .tag(roadUrl)
            .client(mCustomOkHttpClient_net1)
            .headers(headers)
            .isSpliceUrl(true)
            .params("token", JinLinApp.mTokenId)
            .upJson(Gson().toJson(requestParam))
            .execute(object : AbsCallback<Any?>() {
                // Runs before onSuccess. It reads the whole body into a String and closes the
                // response to release its connection; that String is what response.body() returns
                // in onSuccess.
                override fun convertResponse(response: Response?): Any {
                    val body = StringConvert().convertResponse(response)
                    response?.close()
                    return body
                }

                override fun onSuccess(response: com.lzy.okgo.model.Response<Any?>?) {
                    val body = response?.body()
                    // When the body is null, neither callback method is called, so the caller gets
                    // no result at all.
                    if (body != null) {
                        try {
                            // The Gson parse runs inside biz(), so a malformed body throws there.
                            // The catch below sees that exception only when biz() runs
                            // synchronously: either there is no top activity, or runOnUiThread is
                            // called on the UI thread and runs the block at once. Example: body
                            // {"a":1} with a clz that has an int field a gives an object whose a
                            // is 1.
                            myRunOnUIThread(object : IEvents {
                                override fun biz() {
                                    callback.onSuccess(Gson().fromJson<T>(body.toString(), clz))
                                }
                            })
                        } catch (e: Exception) {
                            myRunOnUIThread(object : IEvents {
                                override fun biz() {
                                    callback.onError(e)
                                }
                            })
                            // Logs the exception and the raw body so that an unparseable reply can
                            // be inspected.
                            Log.e("OkGoManager", "发生错误:$e" + ".message")
                            Log.e("OkGoManager", body.toString())
                        }

                    }
                }

                // super.onError applies AbsCallback's default handling first. Then
                // response?.exception is forwarded, and it is null when response itself is null.
                override fun onError(response: com.lzy.okgo.model.Response<Any?>?) {
                    super.onError(response)
                    try {
                        myRunOnUIThread(object : IEvents {
                            override fun biz() {
                                callback.onError(response?.exception)
                            }
                        })
                    } catch (e: Exception) {
                        Log.e("OkGoManager", e.toString())
                    }

                }

            })
    }
    /**
     * Sends the same request as okGoRequestManage2. The Authorization header is optional, mTokenId
     * goes on the URL as token, and the body is the Gson JSON of requestParam.
     */
    fun <T>okGoRequestManage3(roadUrl:String, requestParam:Any, clz:Class<T>, callback: OkGoRequestCallback<T>,needHeader:Boolean){
        val mRoadUrl = JinLinApp.getServerUrl() + roadUrl
        val mOkHttpClient = OkGo.getInstance().setRetryCount(0).okHttpClient.newBuilder()
        mOkHttpClient.readTimeout(40000L, TimeUnit.MILLISECONDS)//读取超时
        mOkHttpClient.writeTimeout(20000L, TimeUnit.MILLISECONDS) //写入超时
        mOkHttpClient.connectTimeout(20000L, TimeUnit.MILLISECONDS) //连接超时
        val mCustomOkHttpClient_net1 = mOkHttpClient
                .build()
        val headers = HttpHeaders()
        if (needHeader) {
            headers.put("Authorization", "Bearer " + JinLinApp.mTokenId)
        }
        OkGo.post<Any?>(mRoadUrl)
                .tag(roadUrl)
                .client(mCustomOkHttpClient_net1)
                .headers(headers)
                .isSpliceUrl(true)
                .params("token", JinLinApp.mTokenId)
                .upJson(Gson().toJson(requestParam))
                .execute(object : AbsCallback<Any?>() {
                    // Reading the body to a String here keeps onSuccess free of stream handling;
                    // the response must be closed because nothing else consumes it.
                    override fun convertResponse(response: Response?): Any {
                        val body = StringConvert().convertResponse(response)
                        response?.close()
                        return body
                    }

                    override fun onSuccess(response: com.lzy.okgo.model.Response<Any?>?) {
                        val body = response?.body()
                        if (body != null) {
                            try {
                                myRunOnUIThread(object : IEvents {
                                    override fun biz() {
                                        // clz gives Gson the target type at runtime because T is
                                        // erased. Gson ignores JSON names that have no matching
                                        // field and leaves absent fields at their defaults, so a
                                        // mismatched clz often parses without throwing.
                                        callback.onSuccess(Gson().fromJson<T>(body.toString(), clz))
                                    }
                                })
                            } catch (e: Exception) {
                                myRunOnUIThread(object : IEvents {
                                    override fun biz() {
                                        callback.onError(e)
                                    }
                                })
                                Log.e("OkGoManager", "发生错误:$e" + ".message")
                                Log.e("OkGoManager", body.toString())
                            }

                        }
                    }

                    override fun onError(response: com.lzy.okgo.model.Response<Any?>?) {
                        super.onError(response)
                        try {
                            myRunOnUIThread(object : IEvents {
                                override fun biz() {
                                    // Errors travel through myRunOnUIThread just as results do, so
                                    // the caller handles both outcomes on the same thread.
                                    callback.onError(response?.exception)
                                }
                            })
                        } catch (e: Exception) {
                            Log.e("OkGoManager", e.toString())
                        }

                    }

                })
    }

    /**
     * Posts a form body with the three fixed fields below and the Bearer header, going straight
     * through OkHttp rather than OkGo.
     */
    fun <T>okGoRequestManage2header(roadUrl:String, requestParam:String, clz:Class<T>, callback: OkGoRequestCallback<T>){
        val mRoadUrl = JinLinApp.getServerUrl() + roadUrl
        // A new OkHttpClient uses OkHttp's own defaults rather than the timeouts used elsewhere
        // here. The call also carries no tag, so myCancelTag cannot cancel it.
        val okHttpClient = OkHttpClient()
        val body = FormBody.Builder()
                .add("code", "1234")
                .add("name", "zp")
                .add("age", "25")
                .build()
        val call = okHttpClient.newCall(
                Request.Builder().url(mRoadUrl).addHeader("Authorization", "Bearer " + JinLinApp.mTokenId).post(body).build())
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                // Closing releases the connection back to this client's pool.
                response.close()
            }
        })
    }

    /**
     * Posts requestParam unchanged as the JSON body, so it must already be JSON text. The tokenid
     * query parameter comes from mTokenIdYitihua, while the Authorization header carries mTokenId,
     * so both tokens need to be set before calling.
     */
    fun <T>okGoRequestManage(roadUrl:String, requestParam:String, clz:Class<T>, callback: OkGoRequestCallback<T>){
        // The query string is written into the URL by hand. No params() call follows, so
        // isSpliceUrl(true) adds nothing more to it.
        val mRoadUrl = JinLinApp.getServerUrl() + roadUrl+"?deviceid=" + "" + "&tokenid=" + JinLinApp.mTokenIdYitihua
        val mOkHttpClient = OkGo.getInstance().setRetryCount(0).okHttpClient.newBuilder()
        mOkHttpClient.readTimeout(40000L, TimeUnit.MILLISECONDS)//读取超时
        mOkHttpClient.writeTimeout(20000L, TimeUnit.MILLISECONDS) //写入超时
        mOkHttpClient.connectTimeout(20000L, TimeUnit.MILLISECONDS) //连接超时
        val mCustomOkHttpClient_net1 = mOkHttpClient
            .build()
        // Unlike the needHeader variants, this one always sends the Authorization header.
        var headers: HttpHeaders? = null
        headers = HttpHeaders()
        headers.put("Authorization", "Bearer " + JinLinApp.mTokenId)
        OkGo
            .post<Any?>(mRoadUrl)
            .tag(roadUrl)
            .client(mCustomOkHttpClient_net1)
            .headers(headers)
            .isSpliceUrl(true)
            .upJson(requestParam)
            .execute(object : AbsCallback<Any?>() {

                override fun convertResponse(response: Response?): Any {
                    val body = StringConvert().convertResponse(response)
                    response?.close()
                    return body
                }

                override fun onSuccess(response: com.lzy.okgo.model.Response<Any?>?) {
                    val body = response?.body()
                    if (body != null) {
                        try {
                            myRunOnUIThread(object : IEvents {
                                override fun biz() {
                                    // The parsed object reaches the caller only through
                                    // callback.onSuccess; this method itself returns nothing.
                                    callback.onSuccess(Gson().fromJson<T>(body.toString(), clz))
                                }
                            })
                        } catch (e: Exception) {
                            myRunOnUIThread(object : IEvents {
                                override fun biz() {
                                    callback.onError(e)
                                }
                            })
                            Log.e("OkGoManager", "发生错误:$e" + ".message")
                            Log.e("OkGoManager", body.toString())
                        }

                    }
                }

                override fun onError(response: com.lzy.okgo.model.Response<Any?>?) {
                    super.onError(response)
                    try {
                        myRunOnUIThread(object : IEvents {
                            override fun biz() {
                                callback.onError(response?.exception)
                            }
                        })
                    } catch (e: Exception) {
                        Log.e("OkGoManager", e.toString())
                    }

                }

            })
    }
    /**
     * Sends the same request as the String okGoRequestManage. The body goes out unchanged, tokenid
     * from mTokenIdYitihua is in the URL, and the Authorization header is always present.
     */
    fun <T>okGoRequestManage3(roadUrl:String, requestParam:String, clz:Class<T>, callback: OkGoRequestCallback<T>){
        val mRoadUrl = JinLinApp.getServerUrl() + roadUrl+"?deviceid=" + "" + "&tokenid=" + JinLinApp.mTokenIdYitihua
        val mOkHttpClient = OkGo.getInstance().setRetryCount(0).okHttpClient.newBuilder()
        mOkHttpClient.readTimeout(40000L, TimeUnit.MILLISECONDS)//读取超时
        mOkHttpClient.writeTimeout(20000L, TimeUnit.MILLISECONDS) //写入超时
        mOkHttpClient.connectTimeout(20000L, TimeUnit.MILLISECONDS) //连接超时
        val mCustomOkHttpClient_net1 = mOkHttpClient
                .build()
        var headers: HttpHeaders? = null
        headers = HttpHeaders()
        headers.put("Authorization", "Bearer " + JinLinApp.mTokenId)
        OkGo
            .post<Any?>(mRoadUrl)
            .tag(roadUrl)
            .client(mCustomOkHttpClient_net1)
            .headers(headers)
            .isSpliceUrl(true)
            .upJson(requestParam)
            .execute(object : AbsCallback<Any?>() {

                // Reading and closing the body happens on each response, whether or not the Gson
                // parse later succeeds.
                override fun convertResponse(response: Response?): Any {
                    val body = StringConvert().convertResponse(response)
                    response?.close()
                    return body
                }

                override fun onSuccess(response: com.lzy.okgo.model.Response<Any?>?) {
                    val body = response?.body()
                    if (body != null) {
                        try {
                            myRunOnUIThread(object : IEvents {
                                override fun biz() {
                                    callback.onSuccess(Gson().fromJson<T>(body.toString(), clz))
                                }
                            })
                        } catch (e: Exception) {
                            myRunOnUIThread(object : IEvents {
                                override fun biz() {
                                    callback.onError(e)
                                }
                            })
                            Log.e("OkGoManager", "发生错误:$e" + ".message")
                            Log.e("OkGoManager", body.toString())
                        }

                    }
                }

                override fun onError(response: com.lzy.okgo.model.Response<Any?>?) {
                    super.onError(response)
                    try {
                        myRunOnUIThread(object : IEvents {
                            override fun biz() {
                                callback.onError(response?.exception)
                            }
                        })
                    } catch (e: Exception) {
                        Log.e("OkGoManager", e.toString())
                    }

                }

            })
    }

    /**
     * Serializes with Gson and delegates to the four-argument String okGoRequestManage3. The
     * five-argument okGoRequestManage3 with needHeader is a separate overload that sends token on
     * the URL instead of tokenid.
     */
    fun <T>okGoRequestManage3(roadUrl:String, requestParam:Any, clz:Class<T>, callback: OkGoRequestCallback<T>){

        val mRequestParam = Gson().toJson(requestParam)
        okGoRequestManage3(roadUrl, mRequestParam, clz, callback)

    }

    /**
     * Works like okGoRequestManage2 but makes no params() call, so the token reaches the server
     * only through the Authorization header, and only when needHeader is true.
     */
    fun <T>okGoRequestManage4(roadUrl:String, requestParam:Any, clz:Class<T>, callback: OkGoRequestCallback<T>,needHeader:Boolean){
        val mRoadUrl = JinLinApp.getServerUrl() + roadUrl
        val mOkHttpClient = OkGo.getInstance().setRetryCount(0).okHttpClient.newBuilder()
        mOkHttpClient.readTimeout(40000L, TimeUnit.MILLISECONDS)//读取超时
        mOkHttpClient.writeTimeout(20000L, TimeUnit.MILLISECONDS) //写入超时
        mOkHttpClient.connectTimeout(20000L, TimeUnit.MILLISECONDS) //连接超时
        val mCustomOkHttpClient_net1 = mOkHttpClient
                .build()
        val headers = HttpHeaders()
        if (needHeader) {
            headers.put("Authorization", "Bearer " + JinLinApp.mTokenId)
        }
        // isSpliceUrl(true) has no params to splice here, so the URL stays exactly getServerUrl()
        // + roadUrl.
        OkGo.post<Any?>(mRoadUrl)
                .tag(roadUrl)
                .client(mCustomOkHttpClient_net1)
                .headers(headers)
                .isSpliceUrl(true)
                .upJson(Gson().toJson(requestParam))
                .execute(object : AbsCallback<Any?>() {

                    override fun convertResponse(response: Response?): Any {
                        val body = StringConvert().convertResponse(response)
                        response?.close()
                        return body
                    }

                    override fun onSuccess(response: com.lzy.okgo.model.Response<Any?>?) {
                        val body = response?.body()
                        // A reply with an empty but non-null body still goes to Gson, whose result
                        // depends on clz and Gson's handling of empty input.
                        if (body != null) {
                            try {
                                myRunOnUIThread(object : IEvents {
                                    override fun biz() {
                                        callback.onSuccess(Gson().fromJson<T>(body.toString(), clz))
                                    }
                                })
                            } catch (e: Exception) {
                                myRunOnUIThread(object : IEvents {
                                    override fun biz() {
                                        callback.onError(e)
                                    }
                                })
                                Log.e("OkGoManager", "发生错误:$e" + ".message")
                                Log.e("OkGoManager", body.toString())
                            }

                        }
                    }

                    override fun onError(response: com.lzy.okgo.model.Response<Any?>?) {
                        super.onError(response)
                        try {
                            myRunOnUIThread(object : IEvents {
                                override fun biz() {
                                    callback.onError(response?.exception)
                                }
                            })
                        } catch (e: Exception) {
                            Log.e("OkGoManager", e.toString())
                        }

                    }

                })
    }

    /**
     * Looks up the top activity before the null check, and a null listener does nothing. With an
     * activity, biz() runs on its UI thread: it is posted, or run at once if already on that
     * thread. Without an activity, biz() runs on the calling thread, so callers cannot rely on the
     * main thread in that case.
     */
    internal fun myRunOnUIThread(l:IEvents?) {
        val topActivity = BaseActivityCollector.getTopActivity()
        if (l == null) return
        if (null != topActivity) {
            topActivity.runOnUiThread { l.biz() }
        } else {
            l.biz()
        }
    }
    fun <T>okGoRequestManageForGet2(roadUrl:String, clz:Class<T>, callback: OkGoRequestCallback<T>){
        LogUtil.e(">>>>>>>>>>>>>>>>> roadUrl")
        LogUtil.e(JinLinApp.getServerUrl() + "/" + roadUrl)
        okGoRequestManageForGet(JinLinApp.getServerUrl() + "/" + roadUrl, clz, callback)
    }
    /**
     * roadUrl must be a full URL, since nothing is prefixed here. TokenInterceptor is added only
     * to the client built for this call.
     */
    fun <T> okGoRequestManageForGet(roadUrl:String, clz:Class<T>, callback: OkGoRequestCallback<T>){
        var mOkHttpClient = OkGo.getInstance().setRetryCount(0).okHttpClient.newBuilder()
        mOkHttpClient.addInterceptor(TokenInterceptor())
        mOkHttpClient.readTimeout(40000L, TimeUnit.MILLISECONDS)//读取超时
        mOkHttpClient.writeTimeout(20000L, TimeUnit.MILLISECONDS) //写入超时
        mOkHttpClient.connectTimeout(20000L, TimeUnit.MILLISECONDS) //连接超时
        val mCustomOkHttpClient_net1 = mOkHttpClient
                .build()
        var headers: HttpHeaders? = null
        headers = HttpHeaders()
        // The token is sent twice: as the Bearer header here and as the tokenid parameter below,
        // which OkGo appends to the query string of a GET.
        headers.put("Authorization", "Bearer " + JinLinApp.mTokenId)

        OkGo
                .get<Any?>(roadUrl)
                .tag(roadUrl)
                .client(mCustomOkHttpClient_net1)
                .headers(headers)
                .params("tokenid", JinLinApp.mTokenId)
                .execute(object : AbsCallback<Any?>() {

                    override fun convertResponse(response: Response?): Any {
                        val body = StringConvert().convertResponse(response)
                        response?.close()
                        return body
                    }

                    override fun onSuccess(response: com.lzy.okgo.model.Response<Any?>?) {
                        val body = response?.body()
                        if (body != null) {
                            try {
                                myRunOnUIThread(object : IEvents {
                                    override fun biz() {
                                        callback.onSuccess(Gson().fromJson<T>(body.toString(), clz))
                                    }
                                })
                            } catch (e: Exception) {
                                myRunOnUIThread(object : IEvents {
                                    override fun biz() {
                                        callback.onError(e)
                                    }
                                })
                                Log.e("OkGoManager", "发生错误:$e" + ".message")
                                Log.e("OkGoManager", body.toString())
                            }

                        }
                    }

                    override fun onError(response: com.lzy.okgo.model.Response<Any?>?) {
                        super.onError(response)
                        try {
                            myRunOnUIThread(object : IEvents {
                                override fun biz() {
                                    callback.onError(response?.exception)
                                }
                            })
                        } catch (e: Exception) {
                            Log.e("OkGoManager", e.toString())
                        }

                    }

                })
    }
    /**
     * Cancels every pending OkGo request whose tag equals obj. The POST methods tag with roadUrl
     * and okGoRequestManageForGet with its full URL, so obj must match that exact string.
     */
    fun myCancelTag(obj:Any){
        LogUtil.e(">>>>>>>>>>>> myCancelTag("+obj+")")
        OkGo.getInstance().cancelTag(obj)
    }


}
