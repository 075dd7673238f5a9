/*
 * Turns JSON date strings into Date for Gson, choosing a format by the string's shape and
 * returning null, not throwing, for empty or unparseable values.
 */
package com.cylara.news.network.api.parser

import logging.Logger2
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateConverter : com.google.gson.JsonSerializer<Date>, com.google.gson.JsonDeserializer<Date> {

    companion object {
      val zoned by lazy { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()) }
      val shorted by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) }

    }

  /**
   * Matches yyyy-MM-ddTHH:mm:ss plus a signed hh:mm offset; anything else, such as a bare date,
   * uses the date-only format.
   */
  val timestampRegex = Regex("[\\d]{4}-[\\d]{1,2}-[\\d]{1,2}T[\\d]{1,2}:[\\d]{1,2}:[\\d]{1,2}[\\+\\-][\\d]{1,2}:[\\d]{1,2}")

  override fun serialize(src: Date?, type: Type?, jsonSerializationContext: com.google.gson.JsonSerializationContext?): com.google.gson.JsonElement? {
    TODO("Is this needed, you probably need to convert to string and then send")
  }

    override fun deserialize(json: com.google.gson.JsonElement?, typeOfT: Type?, context: com.google.gson.JsonDeserializationContext): Date? {
        return try {
            val element: String? = json!!.asString
            if (!element.isNullOrEmpty()) {
                val dateFormatParser: SimpleDateFormat = if(timestampRegex.matches(element!!)) zoned else shorted
              // The formats are shared companion instances and SimpleDateFormat is not
              // thread-safe, so parsing locks on the chosen one.
              synchronized(dateFormatParser) { dateFormatParser.parse(element) }
            } else { null }
        } catch (e: IllegalArgumentException) {
          // Falls back to Gson's own Date handling; any failure is logged and yields null.
          try {
            Logger2.e(e) // try another way
            context.deserialize<Date>(json, Date::class.java)
          } catch (e: Throwable) {
            Logger2.e(e)
            null
          }
        } catch (e: Throwable) {
          Logger2.e(e)
          null
        }
    }
}
