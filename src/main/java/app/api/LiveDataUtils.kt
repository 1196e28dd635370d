package app.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class LiveDataUtils {
    companion object {
        /** A LiveData that never emits. */
        @JvmStatic
        fun <T> empty(): LiveData<T> = MutableLiveData()

        /** A LiveData that holds null. */
        @JvmStatic
        fun <T> absent(): LiveData<T> = MutableLiveData<T>(null)
    }
}
