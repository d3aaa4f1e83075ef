package unified.vpn.sdk

/**
 * Request to start a VPN session, handed to a [SwitcherTransportCredentialsSource].
 */
class VpnSessionRequest
