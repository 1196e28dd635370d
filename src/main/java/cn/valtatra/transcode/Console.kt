package cn.valtatra.transcode

/**
 * The book-source engine's output: the requests it builds, the headers and responses it gets, and
 * what scripts log. The developer tools set the printer that shows it; without one it is dropped.
 */
class Console private constructor() {

    enum class Type { Build, Headers, Response, Log }

    private var printer: ((String, Type) -> Unit)? = null

    fun setPrinter(printer: (String, Type) -> Unit) {
        this.printer = printer
    }

    fun println(message: String, type: Type = Type.Log) {
        printer?.invoke(message, type)
    }

    companion object {
        val instance = Console()
    }
}
