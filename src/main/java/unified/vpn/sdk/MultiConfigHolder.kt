package unified.vpn.sdk

/**
 * Holds several transport configs for one credentials request.
 */
class MultiConfigHolder
