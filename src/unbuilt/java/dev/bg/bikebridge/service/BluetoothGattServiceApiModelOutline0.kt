/*
 * Declares an empty abstract class with no members of its own.
 */
package dev.bg.bikebridge.service

abstract class BluetoothGattServiceApiModelOutline0
