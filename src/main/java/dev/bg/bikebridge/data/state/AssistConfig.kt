/*
 * Holds optional watt and assist values for range and rally. Equality compares all four nullable
 * fields, and the hash folds them in a fixed order.
 */
package dev.bg.bikebridge.data.state

class AssistConfig (
    val rangeWatts: Int?,
    val rangeAssist: Int?,
    val rallyWatts: Int?,
    val rallyAssist: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssistConfig) return false
        if (rangeWatts != other.rangeWatts) return false
        if (rangeAssist != other.rangeAssist) return false
        if (rallyWatts != other.rallyWatts) return false
        if (rallyAssist != other.rallyAssist) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, the same as an actual 0, so those cases share a hash while
        // equals still tells them apart. Example: rangeWatts=1 with the rest 0 or null gives 1,
        // 31, 961, 29791.
        var result = rangeWatts ?: 0
        result = 31 * result + (rangeAssist ?: 0)
        result = 31 * result + (rallyWatts ?: 0)
        result = 31 * result + (rallyAssist ?: 0)
        return result
    }

    override fun toString(): String {
        return "AssistConfig(rangeWatts=$rangeWatts, rangeAssist=$rangeAssist, rallyWatts=$rallyWatts, rallyAssist=$rallyAssist)"
    }
}
