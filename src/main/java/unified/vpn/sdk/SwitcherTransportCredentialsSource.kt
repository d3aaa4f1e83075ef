package unified.vpn.sdk

/**
 * Supplies transport credentials for a VPN session. Both load and get report failure through
 * Result rather than by throwing; preload returns nothing.
 */
interface SwitcherTransportCredentialsSource {

    /**
     * Предварительно загружает токены для последующего применения
     */
    suspend fun preload(vpnSessionRequest: VpnSessionRequest)

    /**
     * Предоставляет кредсы для транспорта.
     *
     * @param credentialsExtras Доп данные для запроса кредсов
     * @param sessionConfig Данные конфигурации сессии
     * @param vpnCredentialsRequest Данные запроса кредсов [VpnCredentialsRequest]
     */
    suspend fun load(
        clientInfo: ClientInfo,
        multiConfig: MultiConfigHolder?,
        credentialsExtras: Map<String, String>,
        connectionAttemptId: ConnectionAttemptId,
        vpnCredentialsRequest: VpnCredentialsRequest,
        sessionConfig: SessionConfig,
        fastStart: Boolean
    ): Result<CredentialsResponse>

    /**
     * Takes only the session request, unlike load, which needs client, config and attempt data.
     */
    suspend fun get(vpnSessionRequest: VpnSessionRequest): Result<CredentialsResponse>
}
