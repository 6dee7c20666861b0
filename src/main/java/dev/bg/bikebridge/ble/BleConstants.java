/*
 * Gathers the Bluetooth LE identifiers and fixed byte sequences the app uses with bikes from
 * several vendors. Characteristic, descriptor and advertisement UUIDs are built through BleUuid
 * helpers, and byte arrays through ByteUtil.byteArrayOfInts. Shimano options for beep, display
 * colour, language, units and assist mode are small Payload subclasses. Each is exposed through a
 * static INSTANCE that pairs an Android string resource id with that option's bytes, or with null
 * where there are none. TRIGGER_PAYLOAD_MAP ties the Shimano settings-command UUID to three
 * trigger payloads, and TRIGGERS exposes its key. Every value is built once during class
 * initialization and is read through the fields or their get-prefixed static accessors.
 */
package dev.bg.bikebridge.ble;

import dev.bg.bikebridge.R;
import dev.bg.bikebridge.util.ByteUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Has only static members and nested groups, so it is read through the class name; being abstract
 * keeps it from being instantiated directly.
 */
public abstract class BleConstants {
    /**
     * Maps one characteristic, Shimano SETTINGS_COMMAND, to the beep, display colour and display
     * language trigger payloads, in that order. Collections.singletonMap gives an immutable
     * one-entry map. Building it reads fields of Characteristics.Shimano and Write.Settings, so
     * Java initializes those nested classes first. The list holds the very array objects stored in
     * the Write.Settings fields, so changing an array reached through this map changes the
     * constants too.
     */
    public static final Map<UUID, List<byte[]>> TRIGGER_PAYLOAD_MAP = Collections.singletonMap(
            Characteristics.Shimano.SETTINGS_COMMAND,
            CollectionsKt.listOf(
                    Characteristics.Shimano.Write.Settings.BEEP_TRIGGER_PAYLOAD,
                    Characteristics.Shimano.Write.Settings.DISPLAY_COLOR_TRIGGER_PAYLOAD,
                    Characteristics.Shimano.Write.Settings.DISPLAY_LANGUAGE_TRIGGER_PAYLOAD
            )
    );
    /**
     * The key set of a singleton map, so it holds exactly one UUID, SETTINGS_COMMAND, and any
     * attempt to add or remove throws UnsupportedOperationException; a contains check tells
     * whether a UUID has trigger payloads.
     */
    public static final Set<UUID> TRIGGERS = TRIGGER_PAYLOAD_MAP.keySet();

    /**
     * Groups characteristic UUIDs by vendor or standard service, together with the Shimano option
     * models and the raw byte sequences kept under Shimano.Write.
     */
    public abstract static class Characteristics {
        public abstract static class Battery {
            /**
             * Each UUID here comes from a 16-bit value passed to BleUuid.getBluetoothUUID; the
             * same helper builds the Device, Descriptors and AdvertisementServices UUIDs, while
             * each vendor group uses its own BleUuid helper.
             */
            public static final UUID HEALTH_STATUS = BleUuid.getBluetoothUUID(0x2BEA);
            public static final UUID HEALTH_INFO = BleUuid.getBluetoothUUID(0x2BEB);
            public static final UUID INFO = BleUuid.getBluetoothUUID(0x2BEC);
            public static final UUID LEVEL = BleUuid.getBluetoothUUID(0x2A19);

            /**
             * These get-prefixed accessors return the same UUID object as the field, so either
             * route gives an equal result; UUID is immutable, so callers cannot change the shared
             * value.
             */
            public static UUID getHEALTH_INFO() {
                return HEALTH_INFO;
            }

            public static UUID getHEALTH_STATUS() {
                return HEALTH_STATUS;
            }

            public static UUID getINFO() {
                return INFO;
            }

            public static UUID getLEVEL() {
                return LEVEL;
            }
        }

        /**
         * Bosch UUIDs come from BleUuid.getBoschBluetoothUUID and are assigned in the static block
         * below rather than where they are declared.
         */
        public abstract static class Bosch {
            public static final UUID LDI_LIVE_DATA;
            public static final UUID MCSP_DATA;
            public static final UUID MCSP_COMMAND;

            static {
                BleUuid.getBoschBluetoothUUID(0xEB20);
                // Each blank final must be assigned exactly once in this block, or the class will
                // not compile; the block runs in the order written when Bosch is first
                // initialized.
                LDI_LIVE_DATA = BleUuid.getBoschBluetoothUUID(0xEB21);
                BleUuid.getBoschBluetoothUUID(0x0010);
                MCSP_DATA = BleUuid.getBoschBluetoothUUID(0x0011);
                MCSP_COMMAND = BleUuid.getBoschBluetoothUUID(0x0012);
                BleUuid.getBoschBluetoothUUID(0xEB10);
                BleUuid.getBoschBluetoothUUID(0xEB11);
                BleUuid.getBoschBluetoothUUID(0xEB40);
                BleUuid.getBoschBluetoothUUID(0xEBA0);
                BleUuid.getBoschBluetoothUUID(0xEBD0);
            }

            /**
             * Only LDI_LIVE_DATA and MCSP_DATA have accessors; MCSP_COMMAND has none and is
             * reached through its field.
             */
            public static UUID getLDI_LIVE_DATA() {
                return LDI_LIVE_DATA;
            }

            public static UUID getMCSP_DATA() {
                return MCSP_DATA;
            }
        }

        /**
         * Device UUIDs follow the Battery pattern: a 16-bit value passed through getBluetoothUUID,
         * with a static getter mirroring each field.
         */
        public abstract static class Device {
            public static final UUID DEVICE_NAME = BleUuid.getBluetoothUUID(0x2A00);
            public static final UUID APPEARANCE = BleUuid.getBluetoothUUID(0x2A01);
            public static final UUID CONNECTION_PARAMETERS = BleUuid.getBluetoothUUID(0x2A04);
            public static final UUID SERIAL_NUMBER = BleUuid.getBluetoothUUID(0x2A25);
            public static final UUID FIRMWARE_VERSION = BleUuid.getBluetoothUUID(0x2A26);
            public static final UUID MANUFACTURER = BleUuid.getBluetoothUUID(0x2A29);

            public static UUID getAPPEARANCE() {
                return APPEARANCE;
            }

            public static UUID getCONNECTION_PARAMETERS() {
                return CONNECTION_PARAMETERS;
            }

            public static UUID getDEVICE_NAME() {
                return DEVICE_NAME;
            }

            public static UUID getFIRMWARE_VERSION() {
                return FIRMWARE_VERSION;
            }

            public static UUID getMANUFACTURER() {
                return MANUFACTURER;
            }

            public static UUID getSERIAL_NUMBER() {
                return SERIAL_NUMBER;
            }
        }

        public abstract static class SRAM {
            /**
             * The SRAM values are long literals because each exceeds Integer.MAX_VALUE
             * (2147483647); 3641044562, for example, cannot fit an int, so the L suffix is
             * required. SRAM_BOND and SRAM_BOND_TOKEN use consecutive values that differ by one.
             */
            public static final UUID SRAM_BOND = BleUuid.getSramBluetoothUUID(3641044562L);
            public static final UUID SRAM_BOND_TOKEN = BleUuid.getSramBluetoothUUID(3641044563L);
            public static final UUID APOLLO_ASSIST_MODE_ID = BleUuid.getSramBluetoothUUID(3640983709L);
            public static final UUID APOLLO_SHIFT_CONFIG = BleUuid.getSramBluetoothUUID(3640983710L);
            public static final UUID APOLLO_RALLY_CONFIG = BleUuid.getSramBluetoothUUID(3640983707L);
            public static final UUID APOLLO_RANGE_CONFIG = BleUuid.getSramBluetoothUUID(3640983708L);
            /**
             * The four APOLLO status UUIDs use consecutive values, 3640983777 through 3640983780.
             */
            public static final UUID APOLLO_BATTERY_STATUS = BleUuid.getSramBluetoothUUID(3640983777L);
            public static final UUID APOLLO_RANGE_EXTENDER_STATUS = BleUuid.getSramBluetoothUUID(3640983778L);
            public static final UUID APOLLO_DRIVE_UNIT_STATUS = BleUuid.getSramBluetoothUUID(3640983779L);
            public static final UUID APOLLO_UTILITIES_STATUS = BleUuid.getSramBluetoothUUID(3640983780L);
            public static final UUID DERAILLEUR_STATE = BleUuid.getSramBluetoothUUID(3640983561L);
            public static final UUID DERAILLEUR_ACTION = BleUuid.getSramBluetoothUUID(3640983563L);
            public static final UUID POD_ACTION = BleUuid.getSramBluetoothUUID(3640983636L);
            /**
             * A one-value array built from 0xFF. It is public and mutable, so code that shares it
             * must not write into it.
             */
            public static final byte[] INVALIDATION = ByteUtil.byteArrayOfInts(0xFF);

            /**
             * Only some SRAM fields have accessors; APOLLO_ASSIST_MODE_ID, APOLLO_SHIFT_CONFIG,
             * DERAILLEUR_STATE and INVALIDATION have none and are read through their fields.
             */
            public static UUID getAPOLLO_BATTERY_STATUS() {
                return APOLLO_BATTERY_STATUS;
            }

            public static UUID getAPOLLO_DRIVE_UNIT_STATUS() {
                return APOLLO_DRIVE_UNIT_STATUS;
            }

            public static UUID getAPOLLO_RALLY_CONFIG() {
                return APOLLO_RALLY_CONFIG;
            }

            public static UUID getAPOLLO_RANGE_CONFIG() {
                return APOLLO_RANGE_CONFIG;
            }

            public static UUID getAPOLLO_RANGE_EXTENDER_STATUS() {
                return APOLLO_RANGE_EXTENDER_STATUS;
            }

            public static UUID getAPOLLO_UTILITIES_STATUS() {
                return APOLLO_UTILITIES_STATUS;
            }

            public static UUID getDERAILLEUR_ACTION() {
                return DERAILLEUR_ACTION;
            }

            public static UUID getPOD_ACTION() {
                return POD_ACTION;
            }

            public static UUID getSRAM_BOND() {
                return SRAM_BOND;
            }

            public static UUID getSRAM_BOND_TOKEN() {
                return SRAM_BOND_TOKEN;
            }
        }

        public abstract static class Shimano {
            /**
             * Shimano UUIDs come from BleUuid.getShimanoBluetoothUUID; SETTINGS_COMMAND is the one
             * key of TRIGGER_PAYLOAD_MAP.
             */
            public static final UUID STATE = BleUuid.getShimanoBluetoothUUID(0x2AC1);
            public static final UUID SETTINGS_COMMAND = BleUuid.getShimanoBluetoothUUID(0x2AFA);
            public static final UUID AUTH_CONTROL = BleUuid.getShimanoBluetoothUUID(0x2AF3);
            public static final UUID AUTH_NONCE = BleUuid.getShimanoBluetoothUUID(0x2AF4);
            public static final UUID PASSKEY = BleUuid.getShimanoBluetoothUUID(0x2AF8);
            public static final UUID SETTINGS_RESPONSE = BleUuid.getShimanoBluetoothUUID(0x2AF9);
            public static final UUID FEATURE = BleUuid.getShimanoBluetoothUUID(0x2AFF);
            public static final UUID RESPONSE = BleUuid.getShimanoBluetoothUUID(0x2AFD);
            /**
             * Two values, 0xFF then 0x00. Like every byte-array constant in this file, the array
             * object is shared: getWRITE_FLAG hands out this same instance, so a caller that
             * changes it changes it for all.
             */
            public static final byte[] WRITE_FLAG = ByteUtil.byteArrayOfInts(0xFF, 0x00);
            /**
             * Each auth payload takes three values. The USER accepted and failed payloads differ
             * only in the last value, 0x01 against 0x02. APP accepted differs from USER accepted
             * only in the middle value, 0x0002 against 0x0001. How a value such as 0x0001 becomes
             * bytes is decided by ByteUtil.byteArrayOfInts.
             */
            public static final byte[] USER_AUTH_ACCEPTED_PAYLOAD = ByteUtil.byteArrayOfInts(0x10, 0x0001, 0x01);
            public static final byte[] USER_AUTH_FAILED_PAYLOAD = ByteUtil.byteArrayOfInts(0x10, 0x0001, 0x02);
            public static final byte[] APP_AUTH_ACCEPTED_PAYLOAD = ByteUtil.byteArrayOfInts(0x10, 0x0002, 0x01);
            /**
             * The four-value prefix shared by every known DisplayLanguage payload, each of which
             * appends one value with ArraysKt.plus. It must be set before any DisplayLanguage
             * INSTANCE is built. Reading it from those classes forces Shimano to initialize first,
             * which holds only while Shimano's own static fields do not reach into
             * DisplayLanguage; otherwise the recursive initialization would read it as null.
             */
            public static final byte[] DISPLAY_LANGUAGE_BASE_PAYLOAD = ByteUtil.byteArrayOfInts(0x00, 0x0013, 0x0005, 0x0020);

            /**
             * Returns the shared array itself, not a copy, as do the other byte-array getters
             * below.
             */
            public static byte[] getAPP_AUTH_ACCEPTED_PAYLOAD() {
                return Shimano.APP_AUTH_ACCEPTED_PAYLOAD;
            }

            public static UUID getFEATURE() {
                return Shimano.FEATURE;
            }

            public static UUID getPASSKEY() {
                return Shimano.PASSKEY;
            }

            public static UUID getRESPONSE() {
                return Shimano.RESPONSE;
            }

            public static UUID getSETTINGS_RESPONSE() {
                return Shimano.SETTINGS_RESPONSE;
            }

            public static UUID getSTATE() {
                return Shimano.STATE;
            }

            public static byte[] getUSER_AUTH_ACCEPTED_PAYLOAD() {
                return Shimano.USER_AUTH_ACCEPTED_PAYLOAD;
            }

            public static byte[] getUSER_AUTH_FAILED_PAYLOAD() {
                return Shimano.USER_AUTH_FAILED_PAYLOAD;
            }

            public static byte[] getWRITE_FLAG() {
                return Shimano.WRITE_FLAG;
            }

            /**
             * Beep options. Each subclass exposes a static INSTANCE that pairs a string resource
             * id with the bytes for that option.
             */
            public abstract static class Beep extends Payload {
                /**
                 * An Android R.string resource id, returned by getRes.
                 */
                public final int res;
                /**
                 * The option's bytes, or null for Unknown; stored as given, with no copy.
                 */
                public final byte[] payload;

                /**
                 * Stores both arguments without checks, so a null payload is accepted and passes
                 * straight through getPayload.
                 */
                public Beep(int res, byte[] payload) {
                    super();
                    this.res = res;
                    this.payload = payload;
                }

                /**
                 * Final, so subclasses cannot change how the stored bytes are returned; callers
                 * must handle the null that Unknown returns.
                 */
                @Override
                public final byte[] getPayload() {
                    return this.payload;
                }

                @Override
                public final int getRes() {
                    return this.res;
                }

                /**
                 * Equality is by class alone. Any Off equals INSTANCE whatever it was built with,
                 * so new Off(R.string.on_adj, null).equals(Off.INSTANCE) is true. The fixed
                 * hashCode gives equal objects the same hash, as the equals/hashCode contract
                 * requires.
                 */
                public static final class Off extends Beep {
                    /**
                     * Five values ending in 0x00. On uses the same first four and ends in 0x01, so
                     * the last value alone separates the two options.
                     */
                    public static final Off INSTANCE = new Off(R.string.off_adj, ByteUtil.byteArrayOfInts(0x00, 0x0013, 0x0023, 0x00, 0x00));

                    public Off(int res, byte[] payload) {
                        super(res, payload);
                    }

                    @Override
                    public final String toString() {
                        return "Off";
                    }

                    @Override
                    public final int hashCode() {
                        // Any constant keeps this consistent with equals, since all Off objects
                        // compare equal.
                        return 29111837;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        // Off is final, so instanceof Off matches exactly this class; On and
                        // Unknown never equal it.
                        return this == other || other instanceof Off;
                    }
                }

                public static final class On extends Beep {
                    public static final On INSTANCE = new On(R.string.on_adj, ByteUtil.byteArrayOfInts(0x00, 0x0013, 0x0023, 0x00, 0x01));

                    public On(int res, byte[] payload) {
                        super(res, payload);
                    }

                    @Override
                    public final String toString() {
                        return "On";
                    }

                    @Override
                    public final int hashCode() {
                        return 832223089;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        return this == other || other instanceof On;
                    }
                }

                public static final class Unknown extends Beep {
                    /**
                     * Its payload is null, so code that uses a Beep's bytes must check for Unknown
                     * first.
                     */
                    public static final Unknown INSTANCE = new Unknown(R.string.unknown, null);

                    public Unknown(int res, byte[] payload) {
                        super(res, payload);
                    }

                    @Override
                    public final String toString() {
                        return "Unknown";
                    }

                    @Override
                    public final int hashCode() {
                        return 164638200;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        return this == other || other instanceof Unknown;
                    }
                }
            }

            /**
             * Display colour options, built like Beep: a string id plus bytes, with Unknown
             * carrying null.
             */
            public abstract static class DisplayColor extends Payload {
                public final int res;
                public final byte[] payload;

                public DisplayColor(int res, byte[] payload) {
                    super();
                    this.res = res;
                    this.payload = payload;
                }

                @Override
                public final byte[] getPayload() {
                    return this.payload;
                }

                @Override
                public final int getRes() {
                    return this.res;
                }

                public static final class Black extends DisplayColor {
                    /**
                     * Black and White share their first four values, 0x00, 0x0013, 0x0005, 0x0060,
                     * and differ only in the last, 0x00 against 0x01.
                     */
                    public static final Black INSTANCE = new Black(R.string.black, ByteUtil.byteArrayOfInts(0x00, 0x0013, 0x0005, 0x0060, 0x00));

                    public Black(int res, byte[] payload) {
                        super(res, payload);
                    }

                    @Override
                    public final String toString() {
                        return "Black";
                    }

                    @Override
                    public final int hashCode() {
                        return 1479129216;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        return this == other || other instanceof Black;
                    }
                }

                public static final class Unknown extends DisplayColor {
                    public static final Unknown INSTANCE = new Unknown(R.string.unknown, null);

                    public Unknown(int res, byte[] payload) {
                        super(res, payload);
                    }

                    @Override
                    public final String toString() {
                        return "Unknown";
                    }

                    @Override
                    public final int hashCode() {
                        return -441468789;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        return this == other || other instanceof Unknown;
                    }
                }

                public static final class White extends DisplayColor {
                    public static final White INSTANCE = new White(R.string.white, ByteUtil.byteArrayOfInts(0x00, 0x0013, 0x0005, 0x0060, 0x01));

                    public White(int res, byte[] payload) {
                        super(res, payload);
                    }

                    @Override
                    public final String toString() {
                        return "White";
                    }

                    @Override
                    public final int hashCode() {
                        return 1498412202;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        return this == other || other instanceof White;
                    }
                }
            }

            /**
             * Language options. Each known language's payload is DISPLAY_LANGUAGE_BASE_PAYLOAD
             * plus one appended value, so all six have five values and differ only in the last.
             */
            public abstract static class DisplayLanguage extends Payload {
                public final int res;
                public final byte[] payload;

                public DisplayLanguage(int res, byte[] payload) {
                    super();
                    this.res = res;
                    this.payload = payload;
                }

                @Override
                public final byte[] getPayload() {
                    return this.payload;
                }

                @Override
                public final int getRes() {
                    return this.res;
                }

                public static final class Dutch extends DisplayLanguage {
                    /**
                     * ArraysKt.plus returns a new array holding the base followed by the appended
                     * value; for Dutch that is the four base values, then 0x03. The base array is
                     * left unchanged, so no two languages share an array.
                     */
                    public static final Dutch INSTANCE = new Dutch(R.string.dutch, ArraysKt.plus(Shimano.DISPLAY_LANGUAGE_BASE_PAYLOAD, ByteUtil.byteArrayOfInts(0x03)));

                    public Dutch(int res, byte[] payload) {
                        super(res, payload);
                    }

                    @Override
                    public final String toString() {
                        return "Dutch";
                    }

                    @Override
                    public final int hashCode() {
                        return -1946320634;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        return this == other || other instanceof Dutch;
                    }
                }

                public static final class English extends DisplayLanguage {
                    /**
                     * English appends 0x00, French 0x01, German 0x02, Dutch 0x03, Italian 0x04 and
                     * Spanish 0x05; the classes appear alphabetically, not in that value order.
                     */
                    public static final English INSTANCE = new English(R.string.english, ArraysKt.plus(Shimano.DISPLAY_LANGUAGE_BASE_PAYLOAD, ByteUtil.byteArrayOfInts(0x00)));

                    public English(int res, byte[] payload) {
                        super(res, payload);
                    }

                    @Override
                    public final String toString() {
                        return "English";
                    }

                    @Override
                    public final int hashCode() {
                        return -1427988914;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        return this == other || other instanceof English;
                    }
                }

                public static final class French extends DisplayLanguage {
                    public static final French INSTANCE = new French(R.string.french, ArraysKt.plus(Shimano.DISPLAY_LANGUAGE_BASE_PAYLOAD, ByteUtil.byteArrayOfInts(0x01)));

                    public French(int res, byte[] payload) {
                        super(res, payload);
                    }

                    @Override
                    public final String toString() {
                        return "French";
                    }

                    @Override
                    public final int hashCode() {
                        return -152346116;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        return this == other || other instanceof French;
                    }
                }

                public static final class German extends DisplayLanguage {
                    public static final German INSTANCE = new German(R.string.german, ArraysKt.plus(Shimano.DISPLAY_LANGUAGE_BASE_PAYLOAD, ByteUtil.byteArrayOfInts(0x02)));

                    public German(int res, byte[] payload) {
                        super(res, payload);
                    }

                    @Override
                    public final String toString() {
                        return "German";
                    }

                    @Override
                    public final int hashCode() {
                        return -135336472;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        return this == other || other instanceof German;
                    }
                }

                public static final class Italian extends DisplayLanguage {
                    public static final Italian INSTANCE = new Italian(R.string.italian, ArraysKt.plus(Shimano.DISPLAY_LANGUAGE_BASE_PAYLOAD, ByteUtil.byteArrayOfInts(0x04)));

                    public Italian(int res, byte[] payload) {
                        super(res, payload);
                    }

                    @Override
                    public final String toString() {
                        return "Italian";
                    }

                    @Override
                    public final int hashCode() {
                        return -2006708258;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        return this == other || other instanceof Italian;
                    }
                }

                public static final class Spanish extends DisplayLanguage {
                    public static final Spanish INSTANCE = new Spanish(R.string.spanish, ArraysKt.plus(Shimano.DISPLAY_LANGUAGE_BASE_PAYLOAD, ByteUtil.byteArrayOfInts(0x05)));

                    public Spanish(int res, byte[] payload) {
                        super(res, payload);
                    }

                    @Override
                    public final String toString() {
                        return "Spanish";
                    }

                    @Override
                    public final int hashCode() {
                        return -1836062510;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        return this == other || other instanceof Spanish;
                    }
                }

                public static final class Unknown extends DisplayLanguage {
                    /**
                     * The only language without bytes: it skips the base concatenation and passes
                     * null.
                     */
                    public static final Unknown INSTANCE = new Unknown(R.string.unknown, null);

                    public Unknown(int res, byte[] payload) {
                        super(res, payload);
                    }

                    @Override
                    public final String toString() {
                        return "Unknown";
                    }

                    @Override
                    public final int hashCode() {
                        return -109072344;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        return this == other || other instanceof Unknown;
                    }
                }
            }

            /**
             * Speed unit options, built like the other groups. Write.Settings has only a filter
             * for units, with no trigger filter or trigger payload, and units are not in
             * TRIGGER_PAYLOAD_MAP.
             */
            public abstract static class DisplayUnits extends Payload {
                public final int res;
                public final byte[] payload;

                public DisplayUnits(int res, byte[] payload) {
                    super();
                    this.res = res;
                    this.payload = payload;
                }

                @Override
                public final byte[] getPayload() {
                    return this.payload;
                }

                @Override
                public final int getRes() {
                    return this.res;
                }

                public static final class Kmh extends DisplayUnits {
                    /**
                     * Kmh and Mph share four values, 0x00, 0x0013, 0x0005, 0x0018, and end in 0x00
                     * and 0x01 respectively.
                     */
                    public static final Kmh INSTANCE = new Kmh(R.string.kmh, ByteUtil.byteArrayOfInts(0x00, 0x0013, 0x0005, 0x0018, 0x00));

                    public Kmh(int res, byte[] payload) {
                        super(res, payload);
                    }

                    @Override
                    public final String toString() {
                        return "Kmh";
                    }

                    @Override
                    public final int hashCode() {
                        return 86521363;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        return this == other || other instanceof Kmh;
                    }
                }

                public static final class Mph extends DisplayUnits {
                    public static final Mph INSTANCE = new Mph(R.string.mph, ByteUtil.byteArrayOfInts(0x00, 0x0013, 0x0005, 0x0018, 0x01));

                    public Mph(int res, byte[] payload) {
                        super(res, payload);
                    }

                    @Override
                    public final String toString() {
                        return "Mph";
                    }

                    @Override
                    public final int hashCode() {
                        return 86523378;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        return this == other || other instanceof Mph;
                    }
                }

                public static final class Unknown extends DisplayUnits {
                    public static final Unknown INSTANCE = new Unknown(R.string.unknown, null);

                    public Unknown(int res, byte[] payload) {
                        super(res, payload);
                    }

                    @Override
                    public final String toString() {
                        return "Unknown";
                    }

                    @Override
                    public final int hashCode() {
                        return 1043993751;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        return this == other || other instanceof Unknown;
                    }
                }
            }

            /**
             * Assist modes carry only a string resource id. getPayload is final and returns null,
             * so unlike the other groups, no Mode subclass can supply bytes.
             */
            public abstract static class Mode extends Payload {
                public final int res;

                /**
                 * Takes no payload argument, so a subclass has no way to attach bytes.
                 */
                public Mode(int res) {
                    super();
                    this.res = res;
                }

                @Override
                public final byte[] getPayload() {
                    return null;
                }

                @Override
                public final int getRes() {
                    return this.res;
                }

                public static final class Boost extends Mode {
                    /**
                     * Each mode exposes a static INSTANCE and uses class-based equality, the same
                     * pattern as the option groups above.
                     */
                    public static final Boost INSTANCE = new Boost(R.string.mode_boost);

                    public Boost(int res) {
                        super(res);
                    }

                    @Override
                    public final String toString() {
                        return "Boost";
                    }

                    @Override
                    public final int hashCode() {
                        return 518173318;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        return this == other || other instanceof Boost;
                    }
                }

                public static final class Eco extends Mode {
                    public static final Eco INSTANCE = new Eco(R.string.mode_eco);

                    public Eco(int res) {
                        super(res);
                    }

                    @Override
                    public final String toString() {
                        return "Eco";
                    }

                    @Override
                    public final int hashCode() {
                        return -2028506316;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        return this == other || other instanceof Eco;
                    }
                }

                /**
                 * Shares R.string.off_adj with Beep.Off, yet the two never compare equal, since equality is by
                 * class.
                 */
                public static final class Off extends Mode {
                    public static final Off INSTANCE = new Off(R.string.off_adj);

                    public Off(int res) {
                        super(res);
                    }

                    @Override
                    public final String toString() {
                        return "Off";
                    }

                    @Override
                    public final int hashCode() {
                        return -2028496622;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        return this == other || other instanceof Off;
                    }
                }

                public static final class Trail extends Mode {
                    public static final Trail INSTANCE = new Trail(R.string.mode_trail);

                    public Trail(int res) {
                        super(res);
                    }

                    @Override
                    public final String toString() {
                        return "Trail";
                    }

                    @Override
                    public final int hashCode() {
                        return 534872297;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        return this == other || other instanceof Trail;
                    }
                }

                /**
                 * Uses the same R.string.unknown id as the Unknown of every other group, so getRes
                 * alone cannot tell which group an Unknown belongs to.
                 */
                public static final class Unknown extends Mode {
                    public static final Unknown INSTANCE = new Unknown(R.string.unknown);

                    public Unknown(int res) {
                        super(res);
                    }

                    @Override
                    public final String toString() {
                        return "Unknown";
                    }

                    @Override
                    public final int hashCode() {
                        return -601420179;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        return this == other || other instanceof Unknown;
                    }
                }

                public static final class Walk extends Mode {
                    public static final Walk INSTANCE = new Walk(R.string.mode_walk);

                    public Walk(int res) {
                        super(res);
                    }

                    @Override
                    public final String toString() {
                        return "Walk";
                    }

                    @Override
                    public final int hashCode() {
                        return 1541347974;
                    }

                    @Override
                    public final boolean equals(Object other) {
                        return this == other || other instanceof Walk;
                    }
                }
            }

            /**
             * Raw byte sequences grouped by setting. Beep, display colour and display language
             * each have a filter, a trigger filter and a trigger payload; display units has only a
             * filter.
             */
            public abstract static class Write {
                public abstract static class Settings {
                    /**
                     * Every filter starts with 0x33, and its second value matches the third value
                     * of the group's payloads: 0x23 for beep, and 0x05 for colour, units and
                     * language.
                     */
                    public static final byte[] BEEP_FILTER = ByteUtil.byteArrayOfInts(0x33, 0x23, 0x02);
                    public static final byte[] BEEP_TRIGGER_FILTER = ByteUtil.byteArrayOfInts(0x33, 0x23, 0x06);
                    /**
                     * These three trigger payloads are the ones listed in TRIGGER_PAYLOAD_MAP;
                     * each has five values, starting with 0x00, 0x13 and ending with 0x00.
                     */
                    public static final byte[] BEEP_TRIGGER_PAYLOAD = ByteUtil.byteArrayOfInts(0x00, 0x13, 0x23, 0x04, 0x00);
                    /**
                     * Each trigger filter differs from its plain filter only in the third value,
                     * by 4: 0x62 against 0x66 here, 0x02 against 0x06 for beep and 0x22 against
                     * 0x26 for language.
                     */
                    public static final byte[] DISPLAY_COLOR_FILTER = ByteUtil.byteArrayOfInts(0x33, 0x05, 0x62);
                    public static final byte[] DISPLAY_COLOR_TRIGGER_FILTER = ByteUtil.byteArrayOfInts(0x33, 0x05, 0x66);
                    public static final byte[] DISPLAY_COLOR_TRIGGER_PAYLOAD = ByteUtil.byteArrayOfInts(0x00, 0x13, 0x05, 0x64, 0x00);
                    /**
                     * Its third value, 0x1A, is two above the 0x18 in the DisplayUnits payloads.
                     * The same gap of two holds for colour (0x62 against 0x60) and language (0x22
                     * against 0x20).
                     */
                    public static final byte[] DISPLAY_UNIT_FILTER = ByteUtil.byteArrayOfInts(0x33, 0x05, 0x1A);
                    public static final byte[] DISPLAY_LANGUAGE_FILTER = ByteUtil.byteArrayOfInts(0x33, 0x05, 0x22);
                    public static final byte[] DISPLAY_LANGUAGE_TRIGGER_FILTER = ByteUtil.byteArrayOfInts(0x33, 0x05, 0x26);
                    public static final byte[] DISPLAY_LANGUAGE_TRIGGER_PAYLOAD = ByteUtil.byteArrayOfInts(0x00, 0x13, 0x05, 0x24, 0x00);
                }
            }
        }
    }

    /**
     * CCCD uses the same standard 16-bit helper as the Battery and Device UUIDs.
     */
    public abstract static class Descriptors {
        public static final UUID CCCD = BleUuid.getBluetoothUUID(0x2902);
    }

    /**
     * This SRAM UUID uses the standard 16-bit helper, not getSramBluetoothUUID as
     * Characteristics.SRAM does. The two classes share the simple name SRAM, so references must be
     * qualified to pick the right one.
     */
    public abstract static class AdvertisementServices {
        public static final UUID SRAM = BleUuid.getBluetoothUUID(0xFE51);
    }
}
