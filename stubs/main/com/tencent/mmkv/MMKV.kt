// Stand-in for the MMKV key-value store: the served library needs its Android-only native library, which cannot load
// on the Robolectric host. Only the members the app calls; values persist in a properties file under the files dir.
package com.tencent.mmkv

import android.content.Context
import java.io.File
import java.util.Properties

class MMKV private constructor(private val file: File) {
    private val values = Properties().apply { if (file.exists()) file.inputStream().use { load(it) } }

    fun decodeBool(key: String, defaultValue: Boolean): Boolean =
        values.getProperty(key)?.toBooleanStrictOrNull() ?: defaultValue

    fun decodeString(key: String): String? = values.getProperty(key)

    fun encode(key: String, value: Boolean): Boolean = put(key, value.toString())

    fun encode(key: String, value: String?): Boolean =
        if (value == null) { values.remove(key); save() } else put(key, value)

    private fun put(key: String, value: String): Boolean {
        values.setProperty(key, value)
        return save()
    }

    @Synchronized
    private fun save(): Boolean {
        file.parentFile?.mkdirs()
        file.outputStream().use { values.store(it, null) }
        return true
    }

    companion object {
        private var rootDir: File? = null

        @JvmStatic
        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv")
            rootDir = dir
            return dir.absolutePath
        }

        @JvmStatic
        fun defaultMMKV(): MMKV =
            MMKV(File(rootDir ?: throw IllegalStateException("You should Call MMKV.initialize() first."), "mmkv.default"))
    }
}
