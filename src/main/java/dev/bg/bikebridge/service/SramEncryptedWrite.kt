/*
 * Wraps a nullable byte payload with its write and read UUIDs, overriding equals and hashCode so
 * two instances match when their payload bytes and both UUIDs match.
 */
package dev.bg.bikebridge.service

import java.util.UUID

data class SramEncryptedWrite(val payload: ByteArray?, val write: UUID, val read: UUID) {
    // Compares the payload by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SramEncryptedWrite
        // Two null payloads count as equal here, while null against a non-null array does not.
        if (!payload.contentEquals(other.payload)) return false
        if (write != other.write) return false
        if (read != other.read) return false
        return true
    }

    override fun hashCode(): Int {
        // A null payload hashes to 0, which keeps hashing consistent with equals.
        var result = payload.contentHashCode()
        result = 31 * result + write.hashCode()
        result = 31 * result + read.hashCode()
        return result
    }
}
