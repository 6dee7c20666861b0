package dev.bg.bikebridge.data.state

// Live snapshot of the values reported by the Bosch system.

data class BoschState(
    val speedKmh: Float? = null,
    val cadence: Int? = null,
    val riderPower: Int? = null,
    val motorPower: Int? = null,
    val motorTorqueNm: Int? = null,
    val batteryCapacityRaw: Long? = null,
    val batterySoC: Int? = null,
    val batteryTempC: Float? = null,
    val batteryHealth: Int? = null,
    val chargeCycles: Int? = null,
    val odometer: Long? = null,
    val ambientBrightness: Long? = null,
    val timeUtc: Long? = null,
    val bikeLightOn: Boolean? = null,
    val systemLocked: Boolean? = null,
    val chargerConnected: Boolean? = null,
    val lightReserveActive: Boolean? = null,
    val diagnosisActive: Boolean? = null,
    val inMotion: Boolean? = null,
    val assistMode: String? = null,
    val assistModeId: Int? = null,
    val assistNamesShort: List<String?> = emptyList(),
    val assistNamesLong: List<String?> = emptyList(),
    val assistIdentifiers: List<Int?> = emptyList(),
    val assistLevel: Int? = null,
    val assistModeRanges: List<Int> = emptyList(),
    val assistModeLimits: List<String?> = emptyList(),
    val startupStage: Int? = null,
    val rangeKm: Int? = null,
    val lastUpdate: Long = System.currentTimeMillis(),
    val rawPayload: String = "",
    val recentPayloads: List<String> = emptyList()
)
