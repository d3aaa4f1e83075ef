package unified.vpn.sdk

/**
 * Parameters of a request for transport credentials.
 */
class VpnCredentialsRequest
