/*
 * Subclasses Gson's TypeToken to capture ByteArray as the target type.
 */
package cn.valtatra.reader.module.booksource

import com.google.gson.reflect.TypeToken

class ImgByteArrayType1 : TypeToken<ByteArray>()
