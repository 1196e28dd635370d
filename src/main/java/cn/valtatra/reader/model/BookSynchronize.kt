/*
 * Room table "synchronize" links an id to a Book's objectId through the indexed book column.
 * Deleting that Book deletes its rows.
 */
package cn.valtatra.reader.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "synchronize",
    indices = [Index(value = ["book"])],
    foreignKeys = [ForeignKey(
        entity = Book::class,
        parentColumns = ["objectId"],
        childColumns = ["book"],
        onDelete = ForeignKey.CASCADE
    )]
)
data class BookSynchronize(
    @PrimaryKey
    val id: String,
    var book: String
)
