/*
 * Parcelable pair of a category name and its type, mapped from the JSON keys "category" and
 * "type".
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

@Parcelize
data class FireshieldHydraCategory(
    @SerializedName("category")
    @JvmField
    val category: String,

    @SerializedName("type")
    @JvmField
    val type: String
) : Parcelable
