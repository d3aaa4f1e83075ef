package unified.vpn.sdk

/**
 * Data of one remote config section, as a [RemoteSdkConfigSource] reads it.
 */
class SectionData
