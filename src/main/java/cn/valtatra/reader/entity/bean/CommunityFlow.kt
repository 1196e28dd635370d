/*
 * CommunityFlow is one feed entry that may hold a user, book, comment, excerpt and partner list.
 * Its diff callback takes identity from whichever of comment or excerpt the new item carries.
 */
package cn.valtatra.reader.entity.bean

import androidx.recyclerview.widget.DiffUtil
import cn.valtatra.reader.model.entity.Excerpt

data class CommunityFlow(val user: UserInfo? = null, val book: BookInfo? = null,
                         val comment: Comment? = null,
                         val excerpt: Excerpt? = null,
                         var partners: List<UserInfo>? = null) {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<CommunityFlow> = object : DiffUtil.ItemCallback<CommunityFlow>() {
            override fun areItemsTheSame(oldItem: CommunityFlow, newItem: CommunityFlow): Boolean {
                // Branch order matters. Two entries without books always count as the same row
                // before any comment or excerpt id is checked. A new comment is compared against
                // the old comment's id, which is null when the old entry has none. Otherwise the
                // excerpt id is compared, and whole-object equality is the last resort.
                return when {
                    newItem.book == null && oldItem.book == null -> true
                    newItem.comment != null -> {
                        newItem.comment.id == oldItem.comment?.id
                    }
                    newItem.excerpt != null -> {
                        newItem.excerpt.id == oldItem.excerpt?.id
                    }
                    else -> {
                        newItem == oldItem
                    }
                }
            }

            // Only the comment discussion, excerpt content and partner count are compared. Edits
            // elsewhere, or a partner list of equal size with different members, are not redrawn.
            override fun areContentsTheSame(oldItem: CommunityFlow, newItem: CommunityFlow): Boolean {
                return oldItem.comment?.discussion == newItem.comment?.discussion
                        && oldItem.excerpt?.content == newItem.excerpt?.content
                        && oldItem.partners?.size == newItem.partners?.size
            }
        }
    }
}
