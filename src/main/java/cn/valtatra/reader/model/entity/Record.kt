/*
 * Holds one reading record for a book chapter as a Room row, linked to a user by uid and deleted
 * with that user through the cascading foreign key. The companion derives sign and valid from
 * other fields. count, chapterProgress, speed and timestamp are mutable and feed these values, so
 * both must be regenerated after any of them change.
 */
package cn.valtatra.reader.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import app.ui.md5
import cn.valtatra.reader.utils.Swiftlet
import com.google.gson.annotations.SerializedName

@Entity(tableName = "record",
    indices = [Index("uid")],
    foreignKeys = [ForeignKey(
        entity = User::class,
        parentColumns = ["uid"],
        childColumns = ["uid"],
        onDelete = ForeignKey.CASCADE)
    ]
)
data class Record(
    @PrimaryKey(autoGenerate = true)
    val id: Long,

    val bookId: String,
    val uid: Long,

    @ColumnInfo(defaultValue = "")
    val name: String,
    @ColumnInfo(defaultValue = "")
    val author: String,

    @SerializedName("index")
    val chapterNumber: Int,
    @SerializedName("title")
    val chapterTitle: String,
    val chapterCount: Int,
    @SerializedName("progress")
    var chapterProgress: Int, // 章节进度
    var count: Int,
    var speed: Int, // 阅读速度
    var timestamp: Long,
    var sign: String,
    var valid: String
) {
    companion object {
        fun generateSign(record: Record): String {
            // Int plus Long gives a Long, written in lowercase hex; count 5 and uid 10 give "f". A
            // negative sum keeps its leading minus sign.
            val str = (record.count + record.uid).toString(16)
            // 摘要中的字符按升序排列
            return String(str.md5().toList().sortedBy { it }.toCharArray())
        }

        fun generateValid(record: Record): String {
            // The keys are in alphabetical order and use the JSON names index, progress and title.
            // sign and valid are left out, so the digest covers only the data fields.
            val key = record.run { "author=${author}&bookId=${bookId}" +
                "&chapterCount=${chapterCount}&count=${count}&index=${chapterNumber}&name=${name}&" +
                "progress=${chapterProgress}&speed=${speed}&timestamp=${timestamp}&title=${chapterTitle}&uid=${uid}"
            }.md5()

            return Swiftlet.encode(key)
        }
    }
}
