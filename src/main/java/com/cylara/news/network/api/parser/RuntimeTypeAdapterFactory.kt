package com.cylara.news.network.api.parser

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * Adapts values whose runtime type may differ from their declaration type. This
 * is necessary when a field's type is not the same type that GSON should create
 * when deserializing that field.
 *
 * The concrete type is picked by the label stored in the [typeFieldName] field
 * of the JSON object. Every subtype must be explicitly registered with
 * [registerSubtype]; labels that are not registered deserialize to null.
 */

class RuntimeTypeAdapterFactory<T>(
  private val baseType: Class<*>,
  private val typeFieldName: String = "kind",
  private val maintainType: Boolean = true
) : TypeAdapterFactory {
    private val labelToSubtype: MutableMap<String, Class<*>> = mutableMapOf()
    private val subtypeToLabel: MutableMap<Class<*>, String> = mutableMapOf()


    /**
     * Registers `type` identified by `label`. Labels are case
     * sensitive.
     *
     * @throws IllegalArgumentException if either `type` or `label`
     * have already been registered on this type adapter.
     */
    fun registerSubtype(type: Class<*>, label: String) {
        // Checked before either put, so a rejected registration leaves both maps unchanged and
        // one-to-one.
        if (subtypeToLabel.containsKey(type) || labelToSubtype.containsKey(label)) {
            throw IllegalArgumentException("types and labels must be unique")
        }
        labelToSubtype.put(label, type)
        subtypeToLabel.put(type, label)
    }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Exact raw-type match only: subclasses of baseType are not handled, and null lets Gson
        // try other factories.
        if (type.rawType != baseType) {
            return null
        }

        val labelToDelegate: MutableMap<String, TypeAdapter<Any?>> = mutableMapOf()
        val subtypeToDelegate: MutableMap<Class<*>, TypeAdapter<Any?>> = mutableMapOf()

        for (entry: Map.Entry<String, Class<*>> in  labelToSubtype.entries) {
            // getDelegateAdapter skips this factory, so a subtype equal to baseType (Article as
            // "post") does not recurse back here.
            val delegate: TypeAdapter<Any?> = gson.getDelegateAdapter(this, TypeToken.get(entry.value)) as TypeAdapter<Any?>
            labelToDelegate.put(entry.key, delegate)
            subtypeToDelegate.put(entry.value, delegate)
        }

        return object : TypeAdapter<R>() {
            @Throws(IOException::class)
            override fun read(reader: JsonReader): R? {
                // The whole value is parsed into a tree; a non-object value makes asJsonObject
                // throw.
                val jsonElement = com.google.gson.internal.Streams.parse(reader)
                val labelJsonElement: JsonElement?
                if (maintainType) {
                    // With maintainType the label stays in the object for the subtype to read;
                    // otherwise it is removed first.
                    labelJsonElement = jsonElement.asJsonObject.get(typeFieldName)
                } else {
                    labelJsonElement = jsonElement.asJsonObject.remove(typeFieldName)
                }

                if (labelJsonElement == null) {
                    throw JsonParseException("cannot deserialize $baseType because it does not define a field named $typeFieldName")
                }
              val adapterJsonElement = labelJsonElement.asString
              val adapter = labelToDelegate[adapterJsonElement]

              // An unregistered label yields null instead of an error; only a missing label
              // throws.
              return if (adapter!=null) adapter.fromJsonTree(jsonElement) as R else null
            }

            @Throws(IOException::class)
            override fun write(out: JsonWriter, value: R) {
                // Lookup uses the exact runtime class; a subclass of a registered type finds no
                // delegate.
                val srcType = value!!.javaClass
                val label = subtypeToLabel[srcType]
                val delegate = subtypeToDelegate[srcType]
              if(delegate != null) {
                val jsonObject = delegate.toJsonTree(value).asJsonObject
                if (maintainType) {
                  Streams.write(jsonObject, out)
                } else {
                  val clone = JsonObject()
                  if (jsonObject.has(typeFieldName)) {
                    throw JsonParseException("cannot serialize ${srcType.name} because it already defines a field named $typeFieldName")
                  }
                  clone.add(typeFieldName, JsonPrimitive(label))
                  for (e in jsonObject.entrySet()) {
                    clone.add(e.key, e.value)
                  }
                  Streams.write(clone, out)
                }
              } else {
                out.nullValue()
              }
            }
        }.nullSafe()
    }
}
