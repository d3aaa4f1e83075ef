package unified.vpn.sdk

/**
 * Identifies one connection attempt.
 */
class ConnectionAttemptId
