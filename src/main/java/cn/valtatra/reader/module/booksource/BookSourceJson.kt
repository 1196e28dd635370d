/*
 * Data classes that model a book source read from JSON: the outer class holds the name, url and
 * version, plus nested rule groups for search, detail, catalog, chapter, login and rank lists.
 * Each nested class sets its own field defaults, so a group left out or given only partly still
 * gets built.
 */
package cn.valtatra.reader.module.booksource

/**
 * 书源 JSON 模型。
 *
 * <p>除 [search] 外，各子对象均有默认值。
 */
data class BookSourceJson(
    val name: String,
    val url: String,
    val version: Int,
    val search: Search,
    val detail: Detail = Detail(),
    val catalog: Catalog = Catalog(),
    val chapter: Chapter = Chapter(),
    val auth: Auth? = null,
    val rank: List<Rank> = emptyList(),
) {
    /**
     * Every field has a default, with charset set to UTF-8 and the rest empty, so Search() with no
     * arguments is a valid value.
     */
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
        val summary: String = "",
        val status: String = "",
        val update: String = "",
        val lastChapter: String = "",
        val catalog: String = "",
    )

    /**
     * A catalog with no booklet leaves it null, and orderBy falls back to 0.
     */
    data class Catalog(
        val list: String = "",
        val orderBy: Int = 0,
        val name: String = "",
        val chapter: String = "",
        val booklet: Booklet? = null,
        val page: String = "",
    )

    data class Booklet(
        val name: String = "",
        val list: String = "",
    )

    data class Chapter(
        val content: String = "",
        val filter: List<String> = emptyList(),
        val purify: List<String> = emptyList(),
        val page: String = "",
    )

    /**
     * The whole Auth group is nullable and defaults to null on the outer class, while its own
     * fields default to empty strings.
     */
    data class Auth(
        val login: String = "",
        val cookie: String = "",
        val header: String = "",
        val params: String = "",
        val verify: String = "",
        val logged: String = "",
        val vip: String = "",
        val buy: String = "",
    )

    /**
     * Numeric defaults are page -1, unit 1 and size 20; the list, name, author, cover, summary and
     * detail fields repeat the field names of Search.
     */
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
    )

    /**
     * Unlike the other nested classes, Category has no defaults, so both key and value must be
     * given.
     */
    data class Category(val key: String, val value: String)
}
