/*
 * Holds one sign-in record with its prize and time, plus a DIFF_CALLBACK that matches records by
 * id.
 */
package cn.valtatra.reader.model.user

import androidx.recyclerview.widget.DiffUtil

data class SignRecord(
    val id: Long,
    val prize: String,
    val prizeNo: Int,
    val signTime: String
) {
    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<SignRecord> = object : DiffUtil.ItemCallback<SignRecord>() {
            override fun areItemsTheSame(oldRecord: SignRecord, newRecord: SignRecord) = oldRecord.id == newRecord.id

            // Only signTime counts as content, so a changed prize or prizeNo alone does not redraw
            // the row.
            override fun areContentsTheSame(oldRecord: SignRecord, newRecord: SignRecord) =
                oldRecord.signTime == newRecord.signTime
        }
    }
}
