package cn.valtatra.reader.utils

import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipFile

/**
 * Signatures of requests and reading records, and the unpacking of imported books. Its native
 * library is not in the tree: a signature here is the SHA-256 of the digest it is given.
 */
object Swiftlet {

    /** The signature of a request's md5 digest, sent as its "valid" header. */
    @JvmStatic
    fun sign(digest: String): String =
        MessageDigest.getInstance("SHA-256").digest(digest.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The validity code of a reading record's md5 digest. */
    @JvmStatic
    fun encode(digest: String): String = sign(digest)

    /** Unpacks the zip archive at path into dir: "1" when done, "0" when it is no archive or fails. */
    @JvmStatic
    fun unzip(path: String, dir: String): String = try {
        ZipFile(path).use { zip ->
            val root = File(dir).canonicalPath
            for (entry in zip.entries()) {
                val file = File(dir, entry.name)
                val target = file.canonicalPath
                require(target == root || target.startsWith(root + File.separator)) { "Entry outside the target directory" }
                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    file.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input -> file.outputStream().use { input.copyTo(it) } }
                }
            }
        }
        "1"
    } catch (e: Exception) {
        "0"
    }

    /** Unpacks a book in another packed format into dir, as unzip does: "1" when done, else "0". */
    @JvmStatic
    fun convert(path: String, dir: String): String = unzip(path, dir)
}
