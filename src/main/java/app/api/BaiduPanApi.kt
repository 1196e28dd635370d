/*
 * Retrofit declarations for Baidu pan file calls: search and directory listing return LiveData of
 * ApiResponse, while metadata lookup and download are suspend calls that return the body itself.
 */
package app.api

import androidx.lifecycle.LiveData

import cn.valtatra.reader.model.baidu.BaiduFileTree

import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import retrofit2.http.GET
import app.route.Headers

import okhttp3.ResponseBody

interface BaiduPanApi {

    // method=search&recursion=1 表示关键字搜索
    @GET("file?method=search&recursion=1")
    fun searchFiles(
        @Query("access_token") token: String,
        @Query("key") key: String,
    ): LiveData<ApiResponse<BaiduFileTree>>

    @GET("multimedia?method=filemetas&dlink=1")
    suspend fun getFileMetas(
        @Query("access_token") token: String,
        @Query("fsids") fsids: String,
    ): BaiduFileTree

    @GET("file?method=list&order=time&desc=")
    fun listDirectory(
        @Query("access_token") token: String,
        @Query("dir") path: String
    ): LiveData<ApiResponse<BaiduFileTree>>

    @GET
    @Headers("User-Agent: pan.baidu.com")
    @Streaming
    suspend fun fetchFileRaw(@Url url: String): ResponseBody
}
