package util

import android.net.Uri

/**
 * The file name a uri ends with: the last segment of its path, null when the path has none.
 */
fun Uri.getFileName(): String? = lastPathSegment
