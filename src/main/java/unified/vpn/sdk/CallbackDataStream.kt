/*
 * Pairs a response body stream with its HTTP status code and an optional API id.
 */
package unified.vpn.sdk

import java.io.InputStream

import kotlin.jvm.JvmField

class CallbackDataStream(
    @JvmField val stream: InputStream,
    override val httpCode: Int,
    val apiId: String? = null
) : GenericHttpResponse
