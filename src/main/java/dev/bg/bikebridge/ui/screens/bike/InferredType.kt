package dev.bg.bikebridge.ui.screens.bike

import dev.bg.bikebridge.R

/**
 * Each kind passes in res, the string resource id that labels it.
 */
sealed class InferredType(@JvmField val res: Int) {
    data object None : InferredType(R.string.app_name)
    data object ASCII : InferredType(R.string.ascii)
    data object Hexadecimal : InferredType(R.string.hexadecimal)

    /** The payload the text stands for; little endian reverses a hexadecimal payload's bytes. */
    fun toByteArray(text: String, littleEndian: Boolean = false): ByteArray = when (this) {
        Hexadecimal -> hexDigits(text).chunked(2).map { it.toInt(16).toByte() }.toByteArray()
            .let { if (littleEndian) it.reversedArray() else it }
        ASCII -> text.toByteArray(Charsets.US_ASCII)
        None -> ByteArray(0)
    }

    companion object {
        private val HEX = Regex("([0-9a-fA-F]{2})+")

        private fun hexDigits(text: String) = text.drop(2).filterNot(Char::isWhitespace)

        /** "0x" and whole bytes of hex digits is hexadecimal, other ASCII text is ASCII, nothing is None. */
        fun infer(text: String): InferredType = when {
            text.isEmpty() -> None
            text.startsWith("0x", ignoreCase = true) -> if (HEX.matches(hexDigits(text))) Hexadecimal else None
            text.all { it.code < 128 } -> ASCII
            else -> None
        }
    }
}
