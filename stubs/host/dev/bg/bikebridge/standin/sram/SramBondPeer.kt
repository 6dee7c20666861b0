// Host stand-in piece: the bike's side of the maker-2355 bond exchange, for the bike stand-in and tests.
package dev.bg.bikebridge.standin.sram

import dev.bg.bikebridge.util.bikes.sram.SramBondSession
import dev.bg.bikebridge.util.bikes.sram.SramCrypto
import java.math.BigInteger

/** A bike that hands out [finalKey] to the app that bonds with it. */
class SramBondPeer(val finalKey: ByteArray = ByteArray(16).also { SramCrypto.RANDOM.nextBytes(it) }) {
    private val privateValue = BigInteger(1, ByteArray(16).also { SramCrypto.RANDOM.nextBytes(it) })

    /** The answer to SramBond.PROBE: g^priv mod p as 16 big-endian bytes. */
    val publicKey: ByteArray = SramCrypto.toWireByteArray(SramCrypto.dhGenerator.modPow(privateValue, SramCrypto.dhModulus))

    /** The answer to the app's public key: [finalKey] EAX-encrypted with the shared secret. */
    fun provisioning(appPublicKey: ByteArray): ByteArray {
        val shared = BigInteger(1, appPublicKey).modPow(privateValue, SramCrypto.dhModulus)
        return SramCrypto.encryptPayload(finalKey, SramCrypto.toWireByteArray(shared))
    }

    /** The answer to SramBond.GREETING: the validation text EAX-encrypted with [finalKey]. */
    fun validation(): ByteArray = SramCrypto.encryptPayload(SramBondSession.VALIDATION_MESSAGE, finalKey)
}
