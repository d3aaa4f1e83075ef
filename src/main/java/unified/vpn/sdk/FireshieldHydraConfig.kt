/*
 * Parcelable, Gson-mapped config holding a version string, a list of FireshieldHydraCategory
 * entries and an enabled flag.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

@Parcelize
data class FireshieldHydraConfig(
    @SerializedName("version")
    val version: String,

    @SerializedName("categories")
    val categories: List<FireshieldHydraCategory>,

    @SerializedName("enabled")
    val enabled: Boolean
) : Parcelable
