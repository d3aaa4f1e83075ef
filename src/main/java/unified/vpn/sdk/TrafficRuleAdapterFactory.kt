/*
 * Serializes and deserializes the TrafficRule hierarchy with Gson by storing a string
 * discriminator in a "type" field of each JSON object. A fixed table maps each label to its
 * concrete class, and a reverse map built in init gives the label for a class. For each Gson
 * instance, create builds one delegate adapter per subtype, then wraps them in an adapter that
 * adds the label on write and removes it before delegating on read.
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

internal object TrafficRuleAdapterFactory : TypeAdapterFactory {
    /**
     * Maps each discriminator label to its concrete class; if a class were listed twice, the
     * reverse map would keep only the later label.
     */
    private val LABEL_TO_SUBTYPE: LinkedHashMap<String, Class<out TrafficRule>> = linkedMapOf<String, Class<out TrafficRule>>(
        TYPE_ASSETS to TrafficRule.AssetsRule::class.java,
        TYPE_FILE to TrafficRule.FileRule::class.java,
        TYPE_RESOURCE to TrafficRule.ResRule::class.java,
        TYPE_IP to TrafficRule.IpRule::class.java,
        TYPE_PORT_RANGE to TrafficRule.PortRangeRule::class.java,
        TYPE_PROTO to TrafficRule.ProtoRule::class.java,
        TYPE_DOMAINS to TrafficRule.DomainsRule::class.java
    )

    private val SUBTYPE_TO_LABEL = mutableMapOf<Class<*>, String>()

    /**
     * Builds the class-to-label map that write uses to find the label for a value's runtime class.
     */
    init {
        for (entry in LABEL_TO_SUBTYPE.entries) {
            SUBTYPE_TO_LABEL[entry.value] = entry.key
        }
    }

    private const val TYPE_FIELD: String = "type"
    private const val TYPE_ASSETS: String = "assets"
    private const val TYPE_DOMAINS: String = "domains"
    private const val TYPE_PROTO: String = "proto"
    private const val TYPE_PORT_RANGE: String = "port-range"
    private const val TYPE_IP: String = "ip"
    private const val TYPE_RESOURCE: String = "resource"
    private const val TYPE_FILE: String = "file"

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Only requests for exactly TrafficRule match; requesting a subclass such as IpRule
        // directly returns null, so that value is written without the label.
        if (type.rawType != TrafficRule::class.java) {
            return null
        }

        val labelToDelegate = mutableMapOf<String, TypeAdapter<*>>()
        val subtypeToDelegate = mutableMapOf<Class<*>, TypeAdapter<*>>()
        for (entry in LABEL_TO_SUBTYPE.entries) {
            // getDelegateAdapter skips this factory, so the subtype adapters never call back into
            // it and cannot recurse.
            val delegate = gson.getDelegateAdapter(
                this@TrafficRuleAdapterFactory,
                TypeToken.get(entry.value)
            )
            labelToDelegate[entry.key] = delegate
            subtypeToDelegate[entry.value] = delegate
        }

        @Suppress("UNCHECKED_CAST")
        return (object : TypeAdapter<TrafficRule>() {
            override fun write(out: JsonWriter, value: TrafficRule?) {
                if (value == null) {
                    out.nullValue()
                    return
                }

                @Suppress("UNCHECKED_CAST")
                val jsonObject = (subtypeToDelegate[value.javaClass] as TypeAdapter<TrafficRule>?)?.toJsonTree(value)?.asJsonObject
                    ?: throw JsonParseException("No adapter registered for ${value.javaClass.name}")
                // Rejects subtypes that already write their own "type" field, because it would
                // clash with the discriminator.
                if (jsonObject.has(TYPE_FIELD)) {
                    throw JsonParseException("Subtype already defines $TYPE_FIELD")
                }

                val label = SUBTYPE_TO_LABEL[value.javaClass]
                    ?: throw JsonParseException("No type label for ${value.javaClass.name}")

                // Copying into a fresh object puts the label first, so an IpRule is written as
                // {"type":"ip", ...} followed by its own fields.
                val clone = JsonObject().apply { addProperty(TYPE_FIELD, label) }

                for ((k, v) in jsonObject.entrySet()) {
                    clone.add(k, v)
                }

                Streams.write(clone, out)
            }

            override fun read(reader: JsonReader): TrafficRule {
                val parsed = Streams.parse(reader).asJsonObject
                // Removing the discriminator means the subtype delegate sees only its own fields;
                // a missing field throws.
                val labelJson = parsed.remove(TYPE_FIELD)
                    ?: throw JsonParseException("Missing discriminator field $TYPE_FIELD of ${TrafficRule::class.java.name}")

                val label = labelJson.asString
                val delegate = labelToDelegate[label]
                    ?: throw JsonParseException("Unregistered subtype label: $label")

                // For example, {"type":"port-range", ...} is handed to the PortRangeRule delegate.
                return delegate.fromJsonTree(parsed) as TrafficRule
            }
        }).nullSafe() as TypeAdapter<T>
    }
}
