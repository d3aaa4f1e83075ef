package unified.vpn.sdk

/**
 * Names a remote config section; file sections hold a file rather than plain config.
 */
data class SectionDescriptor(val name: String, val isFile: Boolean = false)
