// Bike stand-in (maker 1098): the auth answers a bike expects, computed from its own passkey and nonce.
package dev.bg.bikebridge.standin.shimano

import dev.bg.bikebridge.util.bikes.ShimanoUtil
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

private fun aesBlock(key: ByteArray, block: ByteArray): ByteArray =
    Cipher.getInstance("AES/ECB/NoPadding").run {
        init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"))
        doFinal(block)
    }

/** The user-auth write expected on AUTH_CONTROL for a 16-byte nonce: 01 + AES(INIT_PRESHARED_IV + passkey, nonce). */
fun userAuthAnswer(passkey: String, nonce: ByteArray): ByteArray =
    byteArrayOf(0x01) + aesBlock(ShimanoUtil.INIT_PRESHARED_IV + passkey.toByteArray(), nonce)

/** The app-auth write expected for a 16-byte block: 02 + AES(PRESHARED_IV, block). */
fun appAuthAnswer(block: ByteArray): ByteArray =
    byteArrayOf(0x02) + aesBlock(ShimanoUtil.PRESHARED_IV, block)
