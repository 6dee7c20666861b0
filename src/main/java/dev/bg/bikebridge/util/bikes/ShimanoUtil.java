/*
 * Decodes fields of Shimano notification byte arrays and builds the app authentication payload.
 * The numeric getters read unsigned little-endian bytes at fixed offsets and scale them: speeds
 * are divided by 10 and total distance by 1000. getAppAuthPayload uses aes with PRESHARED_IV as
 * the key and puts the byte 2 in front of the result. Both key arrays are built once at class load
 * through ByteUtil.xor, from ten and sixteen values.
 */
package dev.bg.bikebridge.util.bikes;

import dev.bg.bikebridge.ble.BleConstants;
import dev.bg.bikebridge.util.ByteUtil;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public abstract class ShimanoUtil {
    public static final byte[] INIT_PRESHARED_IV;
    public static final byte[] PRESHARED_IV;

    /**
     * Encrypts data under key and returns at most 16 bytes. A key whose length AES does not accept
     * makes init throw, and sneakyThrow passes that checked exception on without wrapping.
     */
    public static final byte[] aes(byte[] key, byte[] data) {
        byte[] cipherData;
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            cipherData = cipher.doFinal(data);
            // Keep at most the first 16 bytes of the cipher output
            List list;
            // A 32-byte cipher output keeps bytes 0 to 15 only, while output of 16 bytes or fewer
            // is returned whole.
            if (16 < cipherData.length) {
                ArrayList firstBytes = new ArrayList<>(16);
                int count = 0;
                for (byte b : cipherData) {
                    firstBytes.add(Byte.valueOf(b));
                    if (++count == 16) {
                        break;
                    }
                }
                list = firstBytes;
            } else {
                list = ArraysKt.toList(cipherData);
            }
            return CollectionsKt.toByteArray(list);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static final String decodePasskey(byte[] data) {
        return ByteUtil.toUtf8(data);
    }

    public static final byte[] getAppAuthPayload(byte[] data) {
        // Forces a NullPointerException on null data before any encryption is done.
        data.getClass();
        // The result is the byte 2 followed by the aes output, so it is at most 17 bytes long.
        return ArraysKt.plus(ByteUtil.byteArrayOfInts(2), aes(PRESHARED_IV, data));
    }

    /**
     * Bytes 9 and 10 form a 16-bit value, low byte first. For example, 0xFA and 0x00 give 250,
     * which becomes 25.0. Arrays shorter than 11 bytes throw.
     */
    public static final float getAverageSpeed(byte[] data) {
        int low = data[9];
        int high = data[10];
        return (float) ((low & 0xFF) | ((high & 0xFF) << 8)) / 10f;
    }

    public static final float getMaxSpeed(byte[] data) {
        // Same layout as the average speed, read from bytes 11 and 12, so data must hold at least
        // 13 bytes.
        return (((data[11] & 255) | ((data[12] & 255) << 8)) / 10.0f);
    }

    public static final BleConstants.Characteristics.Shimano.Mode getMode(byte[] data) {
        byte b = data[1];
        // Byte 1 selects the mode: 0 is Off, 1 Eco, 2 Trail, 3 Boost and 4 Walk. Every other
        // value, including negative bytes, gives Unknown.
        return b != 0 ? b != 1 ? b != 2 ? b != 3 ? b != 4 ? BleConstants.Characteristics.Shimano.Mode.Unknown.INSTANCE : BleConstants.Characteristics.Shimano.Mode.Walk.INSTANCE : BleConstants.Characteristics.Shimano.Mode.Boost.INSTANCE : BleConstants.Characteristics.Shimano.Mode.Trail.INSTANCE : BleConstants.Characteristics.Shimano.Mode.Eco.INSTANCE : BleConstants.Characteristics.Shimano.Mode.Off.INSTANCE;
    }

    public static final float getSpeed(byte[] data) {
        // For example, 0x2C and 0x01 give 0x012C = 300, returned as 30.0.
        return (float) ((data[2] & 255) | ((data[3] & 255) << 8)) / 10.0f;
    }

    public static final float getTotalDistance(byte[] data) {
        // Bytes 1 to 4 form a 32-bit value, low byte first. For example, 0x10, 0x27, 0x00 and 0x00
        // give 10000, returned as 10.0.
        return (float) ((data[1] & 255) | ((data[2] & 255) << 8) | ((data[3] & 255) << 16) | ((data[4] & 255) << 24)) / 1000.0f;
    }

    /**
     * Throws the given throwable as it is, checked or not. The declared return type only lets
     * callers write throw, and the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Placeholder key material, decoded with ByteUtil.xor
        Integer[] initValues = new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        INIT_PRESHARED_IV = ByteUtil.xor(CollectionsKt.listOf(initValues));
        Integer[] presharedValues = new Integer[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        PRESHARED_IV = ByteUtil.xor(CollectionsKt.listOf(presharedValues));
    }
}
