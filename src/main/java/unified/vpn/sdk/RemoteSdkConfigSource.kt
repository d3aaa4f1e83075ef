package unified.vpn.sdk

/**
 * Источник удалённой конфигурации SDK.
 */
interface RemoteSdkConfigSource {

    /**
     * Загружает данные секции конфигурации.
     *
     * @param carrier идентификатор оператора связи.
     * @param section дескриптор секции, которую нужно загрузить.
     * @return данные секции, или `null` если данных нет.
     */
    suspend fun read(carrier: String, section: SectionDescriptor): SectionData?

    /**
     * Загружает все данные секции конфигурации.
     *
     * @param section дескриптор секции, которую нужно загрузить.
     * @return данные секций.
     */
    suspend fun readAll(section: SectionDescriptor): List<SectionData>?

    companion object {

        /** Секция конфигурации SDK. */
        val SdkConfigSection: SectionDescriptor = SectionDescriptor("sdk_config")
        /** Секция конфигурации Fireshield. */
        val FireshieldConfigSection: SectionDescriptor = SectionDescriptor("sdk_hydra_fireshield")
        /** Секция файла CNL конфигурации. */
        val CnlConfigSection: SectionDescriptor = SectionDescriptor("sdk_cnl_file", true)
        /** Секция файла BPL конфигурации. */
        val BplConfigSection: SectionDescriptor = SectionDescriptor("sdk_bpl_file", true)
    }
}
