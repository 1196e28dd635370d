/*
 * Bundles an optional bookmark with a close-the-drawer flag.
 */
package cn.valtatra.reader.entity.bean

data class RefreshParams(val bookmark: Bookmark?, val closeDrawer: Boolean)
