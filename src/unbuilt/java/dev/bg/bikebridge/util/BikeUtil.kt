/*
 * Maps numeric manufacturer identifiers to display-name string resources, with a fallback for
 * unknown ones, and gives Shimano a helper that AES-encrypts data under a caller-supplied key and
 * keeps one block of the result.
 */
package dev.bg.bikebridge.util

import dev.bg.bikebridge.R
import dev.bg.bikebridge.util.xor
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

abstract class BikeUtil {
    companion object {
        /**
         * Identifiers mix hex and decimal literals; 0x02A6 and 0xFE02 both resolve to the same
         * Bosch resource.
         */
        private val bikeManufacturerMap: Map<Int, Int> = mapOf(
            Pair(0x02A6, R.string.bosch),
            Pair(0xFE02, R.string.bosch),
            Pair(3141, R.string.brose),
            Pair(2218, R.string.dji),
            Pair(2822, R.string.fazua),
            Pair(0x044A, R.string.shimano),
            Pair(2355, R.string.sram),
            Pair(2950, R.string.trek),
            Pair(3233, R.string.yamaha)
        )
        /**
         * mapOf keeps insertion order, so this list holds all nine identifiers in declaration
         * order, both Bosch ones included.
         */
        val bikeList = bikeManufacturerMap.keys.toList()

        fun getManufacturerResource(manufacturer: Int): Int {
            // Any identifier not in the map, for example 0x0001, gets the unknown-manufacturer
            // resource instead of null.
            return bikeManufacturerMap[manufacturer] ?: R.string.unknown_manufacturer
        }
    }

    abstract class Shimano() {
        companion object {
            val INIT_PRESHARED_IV: ByteArray = listOf<Int>(
                0x00000000,
                0x00000000,
                0x00000000,
                0x00000000,
                0x00000000,
                0x00000000,
                0x00000000,
                0x00000000,
                0x00000000,
                0x00000000
            ).xor()
            val PRESHARED_IV: ByteArray = listOf<Int>(
                0x00000000,
                0x00000000,
                0x00000000,
                0x00000000,
                0x00000000,
                0x00000000,
                0x00000000,
                0x00000000,
                0x00000000,
                0x00000000,
                0x00000000,
                0x00000000,
                0x00000000,
                0x00000000,
                0x00000000,
                0x00000000
            ).xor()

            /**
             * Encrypts data in one doFinal call and keeps only the first 16 bytes, one AES block,
             * so 32 bytes of output shrink to 16; a key that is not 16, 24 or 32 bytes makes init
             * throw.
             */
            fun aes(key: ByteArray, data: ByteArray): ByteArray {
                return Cipher.getInstance("AES").apply {
                    init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"))
                }.doFinal(data).take(16).toByteArray()
            }
        }
    }
}
