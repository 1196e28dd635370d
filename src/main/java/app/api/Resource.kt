package app.api

enum class ResourceStatus {
    SUCCESS,
    FAILURE,
    LOADING
}

/**
 * A value with the state of the work that produces it: loading (with any data known so far),
 * success, or failure with a message.
 */
data class Resource<out T>(val status: ResourceStatus, val data: T?, val message: String?) {
    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(ResourceStatus.SUCCESS, data, null)

        @JvmStatic
        fun <T> error(message: String?, data: T?): Resource<T> = Resource(ResourceStatus.FAILURE, data, message)

        @JvmStatic
        fun <T> loading(data: T?): Resource<T> = Resource(ResourceStatus.LOADING, data, null)
    }
}
