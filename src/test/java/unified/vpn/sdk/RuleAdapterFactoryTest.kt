/*
 * Round-trips both sealed rule hierarchies through Gson and checks that each element is written
 * with its type label first and its own fields after. It also checks that reading fails when the
 * label is missing or unknown. TrafficRule needs only a plain Gson, while FireshieldCategoryRule
 * needs its factory registered.
 */
package unified.vpn.sdk

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class RuleAdapterFactoryTest {

    /**
     * The factory is registered here because FireshieldCategoryRule, unlike TrafficRule, has no
     * JsonAdapter annotation.
     */
    private val fireshieldGson =
        GsonBuilder().registerTypeAdapterFactory(FireshieldCategoryRuleAdapterFactory).create()

    @Test
    fun trafficRulesRoundTripWithTypeFirst() {
        val rules: List<TrafficRule> = listOf(
            TrafficRule.AssetsRule("bypass.txt"),
            TrafficRule.FileRule("/data/rules.txt"),
            TrafficRule.ResRule(7),
            TrafficRule.IpRule("10.0.0.0/8"),
            TrafficRule.PortRangeRule(80, 443),
            TrafficRule.ProtoRule("udp"),
            TrafficRule.DomainsRule(listOf("a.com"))
        )
        // Declaring the list as List<TrafficRule> tells fromJson to read each element as the
        // sealed base, so the type label picks the subclass.
        val type = object : TypeToken<List<TrafficRule>>() {}.type
        val json = Gson().toJson(rules, type)

        // Each subtype's label, such as resource for ResRule or port-range for PortRangeRule,
        // comes before its fields.
        assertEquals(
            "[{\"type\":\"assets\",\"name\":\"bypass.txt\"},{\"type\":\"file\",\"path\":\"/data/rules.txt\"}," +
                "{\"type\":\"resource\",\"resource\":7},{\"type\":\"ip\",\"ip\":\"10.0.0.0/8\"}," +
                "{\"type\":\"port-range\",\"first\":80,\"last\":443},{\"type\":\"proto\",\"proto\":\"udp\"}," +
                "{\"type\":\"domains\",\"domains\":[\"a.com\"]}]",
            json
        )
        assertEquals(rules, Gson().fromJson<List<TrafficRule>>(json, type))
    }

    @Test
    fun fireshieldRulesRoundTripWithTypeFirst() {
        val rules: List<FireshieldCategoryRule> = listOf(
            FireshieldCategoryRule.AssetsRule("ads.txt"),
            FireshieldCategoryRule.DomainsRule(listOf("a.com", "b.com")),
            FireshieldCategoryRule.FileRule("/data/ads.txt")
        )
        val type = object : TypeToken<List<FireshieldCategoryRule>>() {}.type
        val json = fireshieldGson.toJson(rules, type)

        assertEquals(
            "[{\"type\":\"assets\",\"name\":\"ads.txt\"},{\"type\":\"domains\",\"domains\":[\"a.com\",\"b.com\"]}," +
                "{\"type\":\"file\",\"path\":\"/data/ads.txt\"}]",
            json
        )
        assertEquals(rules, fireshieldGson.fromJson<List<FireshieldCategoryRule>>(json, type))
    }

    @Test
    fun missingOrUnknownTypeIsRejected() {
        // The first object has no type, and the second has a label, mac, that no subtype uses;
        // both Gson instances must throw JsonParseException for each.
        for (json in listOf("{\"ip\":\"10.0.0.1\"}", "{\"type\":\"mac\",\"ip\":\"10.0.0.1\"}")) {
            assertThrows(JsonParseException::class.java) { Gson().fromJson(json, TrafficRule::class.java) }
            assertThrows(JsonParseException::class.java) {
                fireshieldGson.fromJson(json, FireshieldCategoryRule::class.java)
            }
        }
    }
}
