package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

/**
 * Rule that fills a Fireshield category; written and read through
 * [FireshieldCategoryRuleAdapterFactory], which adds the label of each subtype as `type`.
 */
sealed class FireshieldCategoryRule {

    /** Domains from a bundled asset. */
    data class AssetsRule(
        @SerializedName("name")
        val name: String
    ) : FireshieldCategoryRule()

    /** Domains listed in place. */
    data class DomainsRule(
        @SerializedName("domains")
        val domains: List<String>
    ) : FireshieldCategoryRule()

    /** Domains from a file. */
    data class FileRule(
        @SerializedName("path")
        val path: String
    ) : FireshieldCategoryRule()
}
