/*
 * Implements EAX authenticated encryption over AES with an empty header, built on a CMAC routine,
 * plus the Diffie-Hellman parameters and fixed 16-byte encoding the bond session uses.
 * encryptPayload draws a random nonce, takes N = CMAC(block0||nonce) and H = CMAC(block1),
 * encrypts in CTR mode starting at N, and tags with N xor H xor CMAC(block2||ciphertext), emitting
 * nonce, ciphertext and tag. decryptEax recomputes that tag and decrypts only when it matches.
 * Checked cipher exceptions leave both as unchecked throws through rethrow.
 */
package dev.bg.bikebridge.util.bikes.sram;

import dev.bg.bikebridge.util.ByteUtil;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public abstract class SramCrypto {

    public static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A 128-bit modulus, so any value reduced by it fits the 16 bytes that toWireByteArray
     * produces.
     */
    public static final BigInteger dhModulus = new BigInteger("fffffffffffffffffffffffffffffd37", 16);
    public static final BigInteger dhGenerator = BigInteger.valueOf(5);

    /**
     * Computes an AES CMAC: subkeys come from encrypting a zero block and doubling it once for K1
     * and again for K2, then the last block is masked with K1 or K2 before the chain is finished.
     */
    public static byte[] cmac(byte[] key, byte[] message) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Generate subkeys
        byte[] k1 = double_(aes(key, new byte[16]));
        byte[] k2 = double_(k1);

        // Calculate how many blocks our data has
        boolean lastBlockIsComplete = message.length != 0 && message.length % 16 == 0;
        // An empty message counts as one incomplete block: length 0 gives blockCount 1 and a last
        // block of 0x80 plus fifteen zeros xored with K2, while length 20 gives blockCount 2 with
        // 4 trailing bytes.
        int blockCount = lastBlockIsComplete
                ? message.length / 16
                : (message.length / 16) + 1;

        // Generate last block using K1 or K2 as necessary
        byte[] lastBlock;
        if (lastBlockIsComplete) {
            int start = 16 * (blockCount - 1);
            int end = 16 * blockCount;
            byte[] blockData = ArraysKt.copyOfRange(message, start, end);
            lastBlock = ByteUtil.xor(blockData, k1);
        } else {
            byte[] blockData = new byte[16];

            // Copy the partial block data into the temp block
            int remaining = message.length % 16;
            // remaining is at most 15, so the 0x80 marker written after the copy stays inside the
            // block; when remaining is 0 only the marker is set.
            if (remaining > 0) {
                System.arraycopy(
                        message, message.length - remaining,
                        blockData, 0,
                        message.length - (message.length - remaining)
                );
            }
            // Append the padding bits (10*)
            blockData[remaining] = (byte) 0x80;

            // XOR the padded block data with K2
            lastBlock = ByteUtil.xor(blockData, k2);
        }

        // Process non-last blocks
        byte[] blockDataOrX = new byte[16];
        // All blocks but the last are chained CBC-style from a zero start; the loop runs zero
        // times for a single-block message.
        for (int i = 0; i < blockCount - 1; i++) {
            int start = 16 * i;
            int end = 16 * (i + 1);
            byte[] blockData = ArraysKt.copyOfRange(message, start, end);

            byte[] blockAddition = ByteUtil.xor(blockDataOrX, blockData);
            blockDataOrX = aes(key, blockAddition);
        }

        // Process last block and return the MAC
        byte[] lastData = ByteUtil.xor(blockDataOrX, lastBlock);
        return aes(key, lastData);
    }

    public static byte[] decryptEax(byte[] key, byte[] message) {
        try {
            // 32 bytes is the nonce plus the tag, so an empty ciphertext is allowed; a wrong key
            // length or a shorter message yields null.
            if (key.length != 16 || message.length < 32) {
                return null;
            }

            byte[] nonce = ArraysKt.copyOfRange(message, 0, 16);
            byte[] data = ArraysKt.copyOfRange(message, 16, message.length - 16);
            byte[] signature = ArraysKt.copyOfRange(message, message.length - 16, message.length);

            byte[] nCmac = cmac(key, ArraysKt.plus(eaxBlock(0), nonce));
            byte[] hCmac = cmac(key, eaxBlock(1));
            byte[] dCmac = cmac(key, ArraysKt.plus(eaxBlock(2), data));

            byte[] xored = ByteUtil.xor(ByteUtil.xor(nCmac, hCmac), dCmac);
            // The tag is checked before any decryption, so input that does not match returns null
            // without producing plaintext.
            if (!Arrays.equals(signature, xored)) {
                return null;
            }

            // AES-CTR with the nonce CMAC as the initial counter
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(nCmac));
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException |
                 IllegalBlockSizeException | BadPaddingException e) {
            throw rethrow(e);
        }
    }

    public static byte[] decryptPayload(byte[] payload, byte[] key) {
        if (key == null) {
            return null;
        }

        return decryptEax(key, payload);
    }

    public static byte[] aes(byte[] key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    /**
     * Shifts the whole array left one bit as a big-endian number, with carry moving each byte's
     * top bit into the low bit of the byte before it. If input[0]'s top bit was set, 0x87 is xored
     * into the last byte, so 0x80 followed by fifteen zeros becomes fifteen zeros then 0x87.
     */
    public static byte[] double_(byte[] input) {
        byte[] result = new byte[input.length];
        int carry = 0;
        for (int i = input.length - 1; i >= 0; i--) {
            int currentByte = input[i] & 0xFF;
            result[i] = (byte) (carry | (currentByte << 1));
            carry = (currentByte >>> 7) & 0x01;
        }

        // XOR last byte with const_Rb if MSB of incoming byte is 1
        if (carry != 0) {
            result[input.length - 1] ^= (byte) 0x87;
        }

        return result;
    }

    /**
     * n goes in the last byte of a zero block, which separates the nonce, header and ciphertext
     * CMACs from one another.
     */
    public static byte[] eaxBlock(int n) {
        byte[] bytes = new byte[16];
        bytes[15] = (byte) n;
        return bytes;
    }

    public static byte[] encryptPayload(byte[] payload, byte[] key) {
        if (key == null) {
            return null;
        }

        byte[] nonce = new byte[16];
        RANDOM.nextBytes(nonce);

        if (key.length != 16) {
            return null;
        }

        try {
            byte[] nCmac = cmac(key, ArraysKt.plus(eaxBlock(0), nonce));
            byte[] hCmac = cmac(key, eaxBlock(1));

            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(nCmac));
            byte[] encrypted = cipher.doFinal(payload);

            byte[] dCmac = cmac(key, ArraysKt.plus(eaxBlock(2), encrypted));
            byte[] xored = ByteUtil.xor(ByteUtil.xor(nCmac, hCmac), dCmac);

            // Nonce, ciphertext and tag
            return ArraysKt.plus(ArraysKt.plus(nonce, encrypted), xored);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException |
                 IllegalBlockSizeException | BadPaddingException e) {
            throw rethrow(e);
        }
    }

    /**
     * Drops every leading zero byte, including the sign byte toByteArray adds, then right-aligns
     * the rest in 16 bytes. 5 becomes fifteen zeros then 0x05, and zero becomes sixteen zeros.
     * With more than 16 significant bytes, only the low 16 are kept.
     */
    public static byte[] toWireByteArray(BigInteger value) {
        byte[] data = value.toByteArray();

        // Filter leading zeros from BigInteger byte array
        List<Byte> stripped = new ArrayList<>();
        boolean keepOtherNonZeroBytes = false;
        for (byte b : data) {
            // Once a nonzero byte is seen, every later byte is kept, zeros included.
            if (keepOtherNonZeroBytes) {
                stripped.add(b);
            }
            if (!keepOtherNonZeroBytes && b != 0) {
                keepOtherNonZeroBytes = true;
                stripped.add(b);
            }
        }
        byte[] bytes = new byte[16];
        byte[] strippedBytes = CollectionsKt.toByteArray(stripped);

        // Pad to 16 bytes with leading zeros
        for (int i = 0; i < 16; i++) {
            int index = i - (16 - strippedBytes.length);
            if (index < 0 || index >= strippedBytes.length) {
                bytes[i] = 0;
            } else {
                bytes[i] = strippedBytes[index];
            }
        }

        return bytes;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked throwable escapes unchanged, and the
        // RuntimeException return type lets callers write throw rethrow(e) to end control flow.
        throw (T) thrown;
    }

}
