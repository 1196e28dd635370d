/*
 * Holds a rating total and per-star counts, giving 0 for stars not listed.
 */
package cn.valtatra.reader.entity.bean

class StarProportion(val sum: Int, val list: List<Star>) {
    class Star(val star: Int, val count: Int)

    val stars get() = list.associate { it.star to it.count }

    fun getStar(i: Int) = if (stars.containsKey(i)) stars[i] else 0
}
