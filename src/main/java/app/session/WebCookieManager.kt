package app.session

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.webkit.CookieManager
import java.io.File

object WebCookieManager {

    private var cookiesFile: File? = null

    private var database: SQLiteDatabase? = null

    fun findCookiesFile(webview: File): File? {
        val file = File(webview, "Default/Cookies")
        if (file.exists()) return file

        val file2 = File(webview, "Cookies")
        if (file2.exists()) return file2

        return null
    }

    fun initialize(context: Context) {
        val file = findCookiesFile(context.getDir("webview", Context.MODE_PRIVATE))
        // Leaves cookiesFile unset, so openDatabase returns null and deleteCookies does nothing.
        if (file == null) return

        cookiesFile = file
    }

    fun close() {
        database?.close()
    }

    fun deleteCookies(hostnames: List<String>) {
        val db = openDatabase()
        if (db == null) {
            return
        }

        if (hostnames.isEmpty()) return
        val builder = StringBuilder()
        // One pair of placeholders per hostname, so the clause and args always have the same count.
        hostnames.forEachIndexed { _, _ ->
            if (builder.isNotEmpty()) builder.append(" OR ")
            builder.append("(host_key = ? OR host_key like ? ESCAPE '\\')")
        }
        // The leading %. matches any host_key ending with a dot and the name, so "example.com" also removes
        // ".example.com" and "a.example.com".
        val args = hostnames.flatMap { listOf(it, "%." + escapeLike(it.removePrefix("."))) }.toTypedArray()
        database!!.delete("cookies", builder.toString(), args)
        CookieManager.getInstance().flush() // flush update to disk
    }

    fun openDatabase(): SQLiteDatabase? {
        // Opens a new handle only when none is open and the recorded file still exists.
        if (database?.isOpen != true) {
            cookiesFile?.let {
                if (!it.exists()) return@let
                database = SQLiteDatabase.openDatabase(it.absolutePath, null, SQLiteDatabase.OPEN_READWRITE)
            }
        }

        return database
    }

    private fun escapeLike(value: String): String =
        value.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_")

}
