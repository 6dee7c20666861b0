/*
 * Pairs a MAC string with a passkey string. Two instances are equal only when both strings match,
 * and the hash combines both fields.
 */
package dev.bg.bikebridge.data.db

class Passkey (
    val mac: String,
    val passkey: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Passkey) return false
        if (mac != other.mac) return false
        if (passkey != other.passkey) return false

        return true
    }

    override fun hashCode(): Int {
        // Order matters: swapping the two values between fields gives a different hash.
        var result = mac.hashCode()
        result = 31 * result + passkey.hashCode()
        return result
    }

    override fun toString(): String {
        return "Passkey(mac=$mac, passkey=$passkey)"
    }

}
