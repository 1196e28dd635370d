/*
 * Holds one book source as nested rule objects for search, detail, catalog, chapter, authorization
 * and rank lists, with defaults so only name, url, version and search must be given. toBookSource
 * turns it into a BookSource whose content holds the whole object as JSON. The get…Summary methods
 * build display text from fields. Rank supplies a DiffUtil callback for list adapters.
 */
package cn.valtatra.reader.entity.bean

import androidx.recyclerview.widget.DiffUtil
import app.ui.toJson2 as toJsonString
import cn.valtatra.reader.model.entity.BookSource

data class BookSourceJson(
  val name: String,
  val url: String,
  val version: Int,
  val search: Search,
  val detail: Detail = Detail(),
  val catalog: Catalog = Catalog(),
  val chapter: Chapter = Chapter(),
  val remarks: String? = "",
  val authorization: Authorization? = null,
  val rank: List<Rank> = emptyList(),
) {

  data class Search(
    val url: String = "",
    val charset: String = "UTF-8",
    val list: String = "",
    val name: String = "",
    val author: String = "",
    val cover: String = "",
    val summary: String = "",
    val detail: String = "",
  )

  data class Detail(
    val name: String = "",
    val author: String = "",
    val cover: String = "",
    val category: String = "",
    val words: String = "",
    val summary: String = "",
    val status: String = "",
    val update: String = "",
    val lastChapter: String = "",
    val catalog: String = ""
  )

  data class Catalog(
    val list: String = "",
    val orderBy: Int = 0,
    val name: String = "",
    val chapter: String = "",
    val booklet: Booklet? = null,
    val page: String = ""
  )

  data class Booklet(
    val name: String = "",
    val list: String = ""
  )

  data class Chapter(
    val content: String = "",
    val vip: String = "",
    val buy: String = "",
    val subscribe: String = "",
    val filter: List<String> = emptyList(),
    val purify: List<String> = emptyList(),
    val page: String = ""
  )

  data class Authorization(
    val login: String = "",
    val logged: String = "",
    val cookie: List<String> = emptyList(),
    val header: String = "",
    val params: String = "",
    val profile: Profile = Profile(),
    val balance: Balance = Balance()
  )

  data class Profile(
    val url: String = "",
    val nickname: String = ""
  )

  data class Balance(
    val url: String = "",
    val coin: String = "",
    val recharge: String = ""
  )

  data class Rank(
    val title: String = "",
    val url: String = "",
    val page: Int = -1,
    val unit: Int = 1,
    val size: Int = 20,
    val categories: List<Category> = emptyList(),
    val list: String = "",
    val name: String = "",
    val author: String = "",
    val cover: String = "",
    val summary: String = "",
    val detail: String = "",
  ) {

    // Returns empty unless there are at least two categories. Otherwise it joins each value
    // followed by a three-character separator. For values A and B it builds "A", separator, "B",
    // separator, and the delete then trims the last three characters.
    fun getCategoriesString(): String = buildString {
      if (categories.size > 1) {
        categories.forEach {
          append("${it.value} \u00B7 ")
        }
        // drop the trailing separator
        if (length > 3) this.delete(length - 3, length)
      }
    }

    companion object {
      /**
       * Items match by title alone, so two ranks with the same title count as one item. Any other
       * changed field counts as a content change and triggers a rebind.
       */
      val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Rank>() {
        override fun areItemsTheSame(oldItem: Rank, newItem: Rank) = oldItem.title == newItem.title
        override fun areContentsTheSame(oldItem: Rank, newItem: Rank) = oldItem == newItem
      }
    }

  }

  data class Category(val key: String, val value: String)

  /**
   * The whole object is stored as JSON in content; account is true whenever authorization is
   * present.
   */
  fun toBookSource() = BookSource(
    0, 0L,
    name = name, url = url,
    remarks = remarks ?: "",
    version = version,
    account = authorization != null,
    "",
    content = this.toJsonString()
  )

  fun getSearchSummary() = StringBuilder("\u8BF7\u6C42").also {
    var url = search.url
    val headerIndex = url.indexOf("@header->", ignoreCase = true)

    if (headerIndex > 0) {
      url = url.substring(0, headerIndex)
    }

    val postIndex = url.indexOf("@POST->")

    // post
    if (postIndex > 0) {
      val r = url.substring(0, postIndex)
      // The offset 7 is the length of "@POST->", so p starts just after the marker.
      val p = url.substring(postIndex + 7)
      it.append("\nPOST $r\n\n参数\n$p")
    } else {
      // get
      val paramsIndex = url.indexOf("?")
      it.append("\nGET ")
      if (paramsIndex > 0) {
        val r = url.substring(0, paramsIndex)
        it.append(r)
        val p = url.substring(paramsIndex + 1)
        it.append("\n\n参数\n$p")
      } else it.append(url)
    }
  }

  /**
   * Shows the authorization login and logged values under separate headings.
   */
  fun getAuthSummary() = StringBuilder("\u8BF7\u6C42").also {
    it.append("\n").append(authorization?.login)

    // 验证结果
    it.append("\n\n验证").also {
      it.append("\nlogged: ").append(authorization?.logged)
    }
  }

  /**
   * Version packs major×100+minor, so 203 formats as v2.3, followed by the url.
   */
  fun getSummary() = "v%d.%d\u3000%s".format(version / 100, version % 100, url)
}
