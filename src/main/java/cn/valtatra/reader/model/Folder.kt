package cn.valtatra.reader.model

import android.net.Uri
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * Only uri is stored. name is ignored by Room and derived from uri on construction.
 */
@Entity
data class Folder(

    @PrimaryKey val uri: String,

) {
    // Display name: the tree path without its primary storage prefix
    @Ignore
    val name = Uri.parse(uri).path?.replace("tree/primary:", "") ?: ""
}
