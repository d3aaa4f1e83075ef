package unified.vpn.sdk

/**
 * Transport credentials loaded by a [SwitcherTransportCredentialsSource].
 */
class CredentialsResponse
