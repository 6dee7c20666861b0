/*
 * Holds battery level and raw health and info byte arrays, any of which may be null. Arrays are
 * compared, hashed and printed by content, so two states decoded separately from identical bytes
 * are equal.
 */
package dev.bg.bikebridge.data.state

class BatteryState (
    val healthStatus: ByteArray?,
    val healthInfo: ByteArray?,
    val level: Int?,
    val info: ByteArray?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BatteryState

        // The nullable contentEquals treats two null arrays as equal, a null and a non-null array
        // as unequal, and otherwise compares bytes.
        if (!healthStatus.contentEquals(other.healthStatus)) return false
        if (!healthInfo.contentEquals(other.healthInfo)) return false
        if (level != other.level) return false
        if (!info.contentEquals(other.info)) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode of a null array is 0, like a null level, so each missing field adds 0 at
        // its step.
        var result = healthStatus.contentHashCode()
        result = 31 * result + healthInfo.contentHashCode()
        result = 31 * result + (level ?: 0)
        result = 31 * result + info.contentHashCode()
        return result
    }

    override fun toString(): String {
        // contentToString prints a null array as "null" and otherwise lists its bytes as signed
        // values.
        return "BatteryState(healthStatus=${healthStatus.contentToString()}, healthInfo=${healthInfo.contentToString()}, level=$level, info=${info.contentToString()})"
    }

}
