/*
 * Captures List<JsonObject> as a full generic type for JsonPath typed reads.
 */
package cn.valtatra.reader.module.booksource

import com.google.gson.JsonObject
import com.jayway.jsonpath.TypeRef

class BookSourceParserFindListType : TypeRef<List<JsonObject>>()
