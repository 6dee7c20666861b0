/*
 * Declares serializable singleton navigation destinations nested inside Route, plus lists that
 * group some of them by screen area.
 */
package dev.bg.bikebridge

import kotlinx.serialization.Serializable

sealed class Route {

  @Serializable data object Permissions
  @Serializable data object Enable
  @Serializable data object Scan
  @Serializable data object Log
  @Serializable data object Settings
  @Serializable data object Bike

  // Dialog destinations
  @Serializable data object SramAssistMode
  @Serializable data object SramDisplayMode
  @Serializable data object SramAutoShift
  @Serializable data object SramBatteryStatus
  @Serializable data object SramRangeExtenderStatus
  @Serializable data object SramDriveUnitStatus
  @Serializable data object BoschBatteryStatus
  @Serializable data object BoschModeSelector

  /**
   * The objects are nested in Route rather than subclasses of it, so each list's element type is
   * inferred as Any; Bike and the dialog destinations belong to none of these groups.
   */
  companion object {
    // Route groups by screen area
    val menuRoutes = listOf(Log, Settings)
    val scanRoutes = listOf(Scan)
    val setupRoutes = listOf(Permissions, Enable)
  }
}
