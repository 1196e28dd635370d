/*
 * Debug holds three separate LiveData text streams for console, request and response, each
 * starting empty.
 */
package cn.valtatra.reader.entity.bean

import androidx.lifecycle.MutableLiveData

data class Debug(val console: MutableLiveData<String> = MutableLiveData(), val request: MutableLiveData<String> = MutableLiveData(),
                 val response: MutableLiveData<String> = MutableLiveData())
