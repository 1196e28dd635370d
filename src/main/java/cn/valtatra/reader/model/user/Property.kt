/*
 * Enumerates user account properties; each constant's name is exactly the identifier shown, so
 * name-based lookups must match its case.
 */
package cn.valtatra.reader.model.user

enum class Property {
    uid,
    type,
    username,
    headPicUrl,
    mobile,
    level,
    exp,
    nextMax,
    coin,
    deathTime,
    readMin,
    today,
    signReward,
    limitSpace,
    usedSpaced,
    bookReads,
    discussCount,
    discount,
    signOn,
    signTotal,
    thirdTypes,
    serialNumber
}
