package cn.valtatra.reader.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A value the server keeps under a label (getValByLabel): name holds the value, such as a link or
 * a version name, and code its number, such as the version code.
 */
@Parcelize
data class AppProperty(val name: String, val code: Int) : Parcelable
