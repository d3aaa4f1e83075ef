package unified.vpn.sdk

/**
 * Identifies the client that asks for transport credentials.
 */
class ClientInfo
