package com.bosch.ebike.bes3.messagebus;

import androidx.profileinstaller.FileSectionType$EnumUnboxingLocalUtility;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import com.google.protobuf.RawMessageInfo;

public final class BoschRegistrationProto$MobileAppFeaturePropertiesRelease4 extends GeneratedMessageLite {
    public static final BoschRegistrationProto$MobileAppFeaturePropertiesRelease4 DEFAULT_INSTANCE = new BoschRegistrationProto$MobileAppFeaturePropertiesRelease4();
    public static volatile GeneratedMessageLite$DefaultInstanceBasedParser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(BoschRegistrationProto$MobileAppFeaturePropertiesRelease4.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (FileSectionType$EnumUnboxingLocalUtility.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"bitField0_", "centralInformationVisualization_", "heartRate_"};
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u1007\0\u0002\u1007\u0001", objects);
            case 3:
                return new BoschRegistrationProto$MobileAppFeaturePropertiesRelease4();
            case 4:
                return new BoschRegistrationProto$MobileAppFeaturePropertiesRelease4$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                GeneratedMessageLite$DefaultInstanceBasedParser parser = PARSER;
                if (parser == null) {
                    synchronized (BoschRegistrationProto$MobileAppFeaturePropertiesRelease4.class) {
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
