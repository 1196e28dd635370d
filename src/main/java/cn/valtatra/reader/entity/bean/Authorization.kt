/*
 * Groups two row types for authorization lists: a read-only label, value and url entry, and a
 * permission whose enable flag can be toggled. Each type has a DiffUtil callback keyed on its
 * label.
 */
package cn.valtatra.reader.entity.bean

import androidx.recyclerview.widget.DiffUtil

object Authorization {

    data class Item(val label: String, val value: String, val url: String)

    data class Permission(val label: String, val action: String, var enable: Boolean)

    /**
     * Rows match by label and count as changed only when enable flips; action is never compared.
     */
    val PERMISSION_DIFF_CALLBACK = object : DiffUtil.ItemCallback<Permission>() {
        override fun areItemsTheSame(oldItem: Permission, newItem: Permission): Boolean =
            oldItem.label == newItem.label

        override fun areContentsTheSame(oldItem: Permission, newItem: Permission): Boolean =
            oldItem.enable == newItem.enable
    }

    /**
     * Rows match by label and count as changed only when value differs; url is not compared.
     */
    val ITEM_DIFF_CALLBACK = object : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
            oldItem.label == newItem.label


        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean =
            oldItem.value == newItem.value
    }

}
