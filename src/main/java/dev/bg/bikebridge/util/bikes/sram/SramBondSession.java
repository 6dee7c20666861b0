/*
 * Runs a three-step key exchange driven by incoming notification bytes, advancing the stage field
 * as each step succeeds. The first notification supplies the peer's 16-byte public value: a
 * Diffie-Hellman shared value becomes the intermediate key, and our own public value is written
 * back. Next, 48 buffered bytes are EAX-decrypted with the intermediate key into a 16-byte final
 * key, and a greeting is written. Last, 48 bytes decrypted with the final key must equal the
 * validation message, yielding Bonded. Any failure sets the stage to Failed, after which every
 * call only reports AlreadyFailed.
 */
package dev.bg.bikebridge.util.bikes.sram;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;

public final class SramBondSession {

    public enum SramBondStage {
        BikePublicKey,
        KeyProvisioningMessage,
        GreetingValidationMessage,
        Complete,
        Failed,
    }

    public static final SecureRandom RANDOM = new SecureRandom();

    /**
     * The literal ends in a NUL, giving 16 bytes that the decrypted greeting must match exactly,
     * length included.
     */
    public static final byte[] VALIDATION_MESSAGE = "hello everyone!\0".getBytes(Charsets.UTF_8);

    public SramBondStage stage;
    public byte[] privateKey;
    public byte[] intermediateKey;
    public byte[] finalKey;
    public byte[] buffer;

    public SramBondSession() {
        // Each session draws a fresh 16-byte random exponent for the key exchange.
        byte[] privateKey = new byte[16];
        RANDOM.nextBytes(privateKey);

        this.stage = SramBondStage.BikePublicKey;
        this.privateKey = privateKey;
        this.intermediateKey = null;
        this.finalKey = null;
        this.buffer = new byte[0];
    }

    public SramBondEvent onNotification(byte[] bytes) {
        return switch (stage) {
            case BikePublicKey -> {
                // The bike's public key must be at least 16 bytes
                if (bytes.length < 16) {
                    yield fail(SramBondFailure.InvalidBikePublicKey);
                }

                byte[] privateKey = this.privateKey;
                if (privateKey == null) {
                    yield fail(SramBondFailure.NotInitialized);
                }

                // Compute the intermediate key from the bike's public key
                byte[] remoteKey = ArraysKt.copyOfRange(bytes, 0, 16);
                // Reversing twice keeps the original order, so the peer value is read big-endian
                // while the private key below is read little-endian.
                BigInteger remoteValue = new BigInteger(1, ArraysKt.reversedArray(ArraysKt.reversedArray(remoteKey)));
                BigInteger privateValue = new BigInteger(1, ArraysKt.reversedArray(privateKey));
                // The shared value is peer^private mod the 128-bit modulus, fixed to 16 bytes so
                // it can serve as an AES key.
                this.intermediateKey = SramCrypto.toWireByteArray(remoteValue.modPow(privateValue, SramCrypto.dhModulus));

                // Generate pubkey to send to the bike
                stage = SramBondStage.KeyProvisioningMessage;
                BigInteger publicValue = SramCrypto.dhGenerator.modPow(privateValue, SramCrypto.dhModulus);
                yield new SramBondEvent.Write(SramCrypto.toWireByteArray(publicValue));
            }
            case KeyProvisioningMessage -> {
                // Accumulate buffer
                buffer = ArraysKt.plus(buffer, bytes);
                // 48 bytes is a nonce, a 16-byte ciphertext and a tag, which decryptEax splits
                // 16/16/16; shorter input just waits for more notifications.
                if (buffer.length < 48) {
                    yield SramBondEvent.Waiting.INSTANCE;
                }

                // If we accumulated too many bytes, or state is invalid, fail
                if (buffer.length > 48) {
                    // Chunks are never split, so 40 bytes followed by a 10-byte chunk give 50 and
                    // fail instead of using the first 48.
                    yield fail(SramBondFailure.InvalidProvisioningMessage);
                }
                byte[] intermediateKey = this.intermediateKey;
                if (intermediateKey == null) {
                    yield fail(SramBondFailure.InvalidProvisioningMessage);
                }

                // Decrypt the key provisioning message
                byte[] newKey = SramCrypto.decryptEax(intermediateKey, buffer);
                // Validate the new key is 16 bytes
                if (newKey == null || newKey.length != 16) {
                    yield fail(SramBondFailure.InvalidProvisioningMessage);
                }

                // We have our final key
                finalKey = newKey;
                // Clearing the buffer lets the validation step start counting from zero.
                buffer = new byte[0];
                stage = SramBondStage.GreetingValidationMessage;

                yield new SramBondEvent.Write(SramBond.GREETING);
            }
            case GreetingValidationMessage -> {
                // Accumulate buffer
                buffer = ArraysKt.plus(buffer, bytes);
                if (buffer.length < 48) {
                    yield SramBondEvent.Waiting.INSTANCE;
                }

                // If we accumulated too many bytes, or state is invalid, fail
                if (buffer.length > 48) {
                    yield fail(SramBondFailure.InvalidValidationMessage);
                }
                byte[] newKey = this.finalKey;
                if (newKey == null) {
                    yield fail(SramBondFailure.InvalidValidationMessage);
                }

                // Decrypt the validation message
                byte[] validationDecrypted = SramCrypto.decryptEax(newKey, buffer);
                if (validationDecrypted == null) {
                    yield fail(SramBondFailure.InvalidValidationMessage);
                }
                if (!Arrays.equals(validationDecrypted, VALIDATION_MESSAGE)) {
                    yield fail(SramBondFailure.InvalidValidationMessage);
                }

                stage = SramBondStage.Complete;
                yield new SramBondEvent.Bonded(newKey);
            }
            // Terminal stages answer without touching state, so a completed session stays
            // Complete.
            case Complete -> new SramBondEvent.Failed(SramBondFailure.AlreadyComplete);
            case Failed -> new SramBondEvent.Failed(SramBondFailure.AlreadyFailed);
        };
    }

    public SramBondEvent.Failed fail(SramBondFailure reason) {
        stage = SramBondStage.Failed;
        return new SramBondEvent.Failed(reason);
    }

}
