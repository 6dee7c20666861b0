package com.bosch.ebike.bes3.messagebus;

import androidx.profileinstaller.FileSectionType$EnumUnboxingLocalUtility;

import com.bosch.ebike.BoschLiveData$LiveData$Builder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import com.google.protobuf.RawMessageInfo;

public final class BoschRegistrationProto$AltitudeGraphPosition extends GeneratedMessageLite {
    public static final BoschRegistrationProto$AltitudeGraphPosition DEFAULT_INSTANCE;
    public static volatile GeneratedMessageLite$DefaultInstanceBasedParser PARSER;

    static {
        BoschRegistrationProto$AltitudeGraphPosition instance = new BoschRegistrationProto$AltitudeGraphPosition();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(BoschRegistrationProto$AltitudeGraphPosition.class, instance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (FileSectionType$EnumUnboxingLocalUtility.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"bitField0_", "horizontal_", "vertical_"};
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u100b\0\u0002\u100b\u0001", objects);
            case 3:
                return new BoschRegistrationProto$AltitudeGraphPosition();
            case 4:
                return new BoschLiveData$LiveData$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                GeneratedMessageLite$DefaultInstanceBasedParser parser = PARSER;
                if (parser == null) {
                    synchronized (BoschRegistrationProto$AltitudeGraphPosition.class) {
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
