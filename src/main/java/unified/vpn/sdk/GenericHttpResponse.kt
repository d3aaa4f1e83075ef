package unified.vpn.sdk

/**
 * An HTTP response as seen by its callers: at least its status code.
 */
interface GenericHttpResponse {
    /**
     * The numeric HTTP status code, for example 200 or 404.
     */
    val httpCode: Int
}
