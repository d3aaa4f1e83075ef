/*
 * Lets Gson read and write the FireshieldCategoryRule subtypes as one polymorphic type, told apart
 * by a "type" field that holds a label. Two maps tie labels and subtype classes in both
 * directions. For each Gson instance, create builds a delegate adapter for every registered
 * subtype and returns an adapter that adds the label when writing and strips it off to choose the
 * delegate when reading.
 */
package unified.vpn.sdk

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Adapter factory for [FireshieldCategoryRule]
 */
object FireshieldCategoryRuleAdapterFactory : TypeAdapterFactory {

    private const val TYPE_FIELD = "type"

    private const val TYPE_ASSETS = "assets"
    private const val TYPE_DOMAINS = "domains"
    private const val TYPE_FILE = "file"

    /**
     * Insertion-ordered; the labels written out and accepted on read are exactly these keys.
     */
    internal val labelToSubtype: LinkedHashMap<String, Class<out FireshieldCategoryRule>> =
        linkedMapOf(
            TYPE_ASSETS to FireshieldCategoryRule.AssetsRule::class.java,
            TYPE_DOMAINS to FireshieldCategoryRule.DomainsRule::class.java,
            TYPE_FILE to FireshieldCategoryRule.FileRule::class.java
        )
    /**
     * Inverse of labelToSubtype, used by write to find the label for a value's runtime class.
     */
    internal val subtypeToLabel: Map<Class<*>, String> = labelToSubtype.run {
        val mapTo: MutableMap<Class<*>, String> = mutableMapOf()
        for (entry in this) {
            mapTo[entry.value] = entry.key
        }
        mapTo
    }


    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Returning null tells Gson this factory does not handle the type, so other adapters are
        // tried.
        if (type.rawType != FireshieldCategoryRule::class.java) {
            return null
        }

        val labelToDelegate = LinkedHashMap<String, TypeAdapter<*>>()
        val subtypeToDelegate = LinkedHashMap<Class<*>, TypeAdapter<*>>()

        for (entry in labelToSubtype) {
            // getDelegateAdapter skips this factory, so each subtype gets the adapter Gson would
            // otherwise use instead of recursing back here.
            val delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.value))
            labelToDelegate[entry.key] = delegate
            subtypeToDelegate[entry.value] = delegate
        }

        // The nullSafe wrapper applied below makes a JSON null read as null and a null value write
        // as JSON null.
        @Suppress("UNCHECKED_CAST")
        return object : TypeAdapter<Any>() {
            override fun write(out: JsonWriter, value: Any?) {
                if (value == null) {
                    out.nullValue()
                    return
                }

                @Suppress("UNCHECKED_CAST")
                val delegate = subtypeToDelegate[value.javaClass] as? TypeAdapter<Any>
                val jsonObject =
                    delegate?.toJsonTree(value)?.asJsonObject
                        ?: throw JsonParseException("No adapter registered for ${value.javaClass.name}")
                if (jsonObject.has(TYPE_FIELD)) {
                    throw JsonParseException("Subtype already defines $TYPE_FIELD")
                }

                val label = subtypeToLabel[value.javaClass]
                    ?: throw JsonParseException("No type label for ${value.javaClass.name}")

                // A new object puts the label first; for example, a DomainsRule serializes as
                // {"type":"domains", ...its own fields}.
                val clone = JsonObject()
                clone.addProperty(TYPE_FIELD, label)
                for ((key, element) in jsonObject.entrySet()) {
                    clone.add(key, element)
                }
                Streams.write(clone, out)

            }

            override fun read(reader: JsonReader): Any? {
                val jsonObject = Streams.parse(reader).asJsonObject
                // remove both reads the label and drops it from the object, so the delegate sees
                // only the subtype's own fields.
                val labelJsonElement = jsonObject.remove(TYPE_FIELD)
                    ?: throw JsonParseException(
                        "Missing discriminator field $TYPE_FIELD of ${FireshieldCategoryRule::class.java.name}"
                    )

                val label = labelJsonElement.asString

                if (labelToSubtype[label] == null) throw JsonParseException("Unregistered subtype label: $label")

                val delegate = labelToDelegate[label]
                    ?: throw JsonParseException("No adapter registered for label: $label")

                return delegate.fromJsonTree(jsonObject)
            }
        }.nullSafe() as TypeAdapter<T>
    }
}
