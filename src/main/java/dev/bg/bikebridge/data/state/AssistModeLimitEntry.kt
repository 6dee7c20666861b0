package dev.bg.bikebridge.data.state

import com.google.protobuf.Internal.IntList

/**
 * Per-assist-mode limits.
 */
data class AssistModeLimitEntry(
	val maximumSpeedKmh: Float?,
	val maximumMotorPowerW: Int?,
	val maximumMotorTorqueNm: Int?,
	val maximumMotorAssistance: Int?,
	val motorAssistanceApplication: IntList,
)
