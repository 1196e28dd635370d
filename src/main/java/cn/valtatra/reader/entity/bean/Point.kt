package cn.valtatra.reader.entity.bean

import java.io.Serializable

/** 屏幕上的一个点，作为导航参数在 Bundle 中传递 **/
data class Point(val x: Float, val y: Float) : Serializable
