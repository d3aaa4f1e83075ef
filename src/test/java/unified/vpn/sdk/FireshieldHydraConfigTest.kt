/*
 * Reads a FireshieldHydraConfig from JSON with a plain Gson and compares it with one built by
 * hand, then writes it to a Parcel and reads it back through the Parcelize creator, expecting an
 * equal object.
 */
package unified.vpn.sdk

import android.os.Parcel
import com.google.gson.Gson
import kotlinx.parcelize.parcelableCreator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FireshieldHydraConfigTest {

    @Test
    fun readsFromJsonAndComesBackFromParcel() {
        val config = Gson().fromJson(
            """{"version":"2","enabled":true,"categories":[
                {"category":"safe","type":"bypass"},{"category":"ads","type":"block_dns"}]}""",
            FireshieldHydraConfig::class.java
        )
        // The constructor takes version, categories and then enabled, which is not the order of
        // the JSON keys.
        assertEquals(
            FireshieldHydraConfig(
                "2",
                listOf(FireshieldHydraCategory("safe", "bypass"), FireshieldHydraCategory("ads", "block_dns")),
                true
            ),
            config
        )

        val parcel = Parcel.obtain()
        config.writeToParcel(parcel, 0)
        // Rewinds the parcel so the creator reads from the start of what was written.
        parcel.setDataPosition(0)
        assertEquals(config, parcelableCreator<FireshieldHydraConfig>().createFromParcel(parcel))
        parcel.recycle()
    }
}
