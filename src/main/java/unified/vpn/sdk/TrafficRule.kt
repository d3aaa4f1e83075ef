package unified.vpn.sdk

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Rule that matches traffic; any Gson writes and reads it through [TrafficRuleAdapterFactory],
 * which adds the label of each subtype as `type`.
 */
@JsonAdapter(TrafficRuleAdapterFactory::class)
sealed class TrafficRule {

    /** Domains from a bundled asset. */
    data class AssetsRule(
        @SerializedName("name")
        val name: String
    ) : TrafficRule()

    /** Domains from a file. */
    data class FileRule(
        @SerializedName("path")
        val path: String
    ) : TrafficRule()

    /** Domains from a raw resource. */
    data class ResRule(
        @SerializedName("resource")
        val resource: Int
    ) : TrafficRule()

    /** An IP address or subnet. */
    data class IpRule(
        @SerializedName("ip")
        val ip: String
    ) : TrafficRule()

    /** Ports from first to last. */
    data class PortRangeRule(
        @SerializedName("first")
        val first: Int,

        @SerializedName("last")
        val last: Int
    ) : TrafficRule()

    /** A protocol. */
    data class ProtoRule(
        @SerializedName("proto")
        val proto: String
    ) : TrafficRule()

    /** Domains listed in place. */
    data class DomainsRule(
        @SerializedName("domains")
        val domains: List<String>
    ) : TrafficRule()
}
