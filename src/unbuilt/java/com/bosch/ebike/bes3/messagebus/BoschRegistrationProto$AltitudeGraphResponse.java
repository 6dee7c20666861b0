package com.bosch.ebike.bes3.messagebus;

import androidx.profileinstaller.FileSectionType$EnumUnboxingLocalUtility;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import com.google.protobuf.RawMessageInfo;

public final class BoschRegistrationProto$AltitudeGraphResponse extends GeneratedMessageLite {
    public static final BoschRegistrationProto$AltitudeGraphResponse DEFAULT_INSTANCE = new BoschRegistrationProto$AltitudeGraphResponse();
    public static volatile GeneratedMessageLite$DefaultInstanceBasedParser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(BoschRegistrationProto$AltitudeGraphResponse.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (FileSectionType$EnumUnboxingLocalUtility.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"bitField0_", "horizontalScale_", "verticalScale_", "samples_", "riderPosition_",
                        "samplesTotal_"};
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0005\0\u0001\u0001\u0005\u0005\0\0\0\u0001\u1009\0\u0002\u1009\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u100b\u0004",
                        objects);
            case 3:
                return new BoschRegistrationProto$AltitudeGraphResponse();
            case 4:
                return new BoschRegistrationProto$AltitudeGraphResponse$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                GeneratedMessageLite$DefaultInstanceBasedParser parser = PARSER;
                if (parser == null) {
                    synchronized (BoschRegistrationProto$AltitudeGraphResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite$DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
