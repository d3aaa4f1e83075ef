package unified.vpn.sdk

/**
 * Configuration of a VPN session.
 */
class SessionConfig
