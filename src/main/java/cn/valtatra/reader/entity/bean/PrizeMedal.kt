package cn.valtatra.reader.entity.bean

/** 奖池里的勋章 **/
data class PrizeMedal(
    val name: String,
    val icon: String
)
