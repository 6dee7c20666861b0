package com.bosch.ebike.bes3.messagebus;

import androidx.profileinstaller.FileSectionType$EnumUnboxingLocalUtility;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import com.google.protobuf.RawMessageInfo;

public final class BoschRegistrationProto$ExecuteInformationManagerCommandParameters extends GeneratedMessageLite {
    public static final BoschRegistrationProto$ExecuteInformationManagerCommandParameters DEFAULT_INSTANCE = new BoschRegistrationProto$ExecuteInformationManagerCommandParameters();
    public static volatile GeneratedMessageLite$DefaultInstanceBasedParser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(BoschRegistrationProto$ExecuteInformationManagerCommandParameters.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (FileSectionType$EnumUnboxingLocalUtility.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"bitField0_", "command_",
                        BoschRegistrationProto$DiagnosticCommandEnum$DiagnosticCommandEnumVerifier.INSTANCE, "issueId_",
                        "entryNumber_"};
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "\u0001\u0003\0\u0001\u0001\u0003\u0003\0\0\0\u0001\u180c\0\u0002\u1009\u0001\u0003\u100b\u0002",
                        objects);
            case 3:
                return new BoschRegistrationProto$ExecuteInformationManagerCommandParameters();
            case 4:
                return new BoschRegistrationProto$ExecuteInformationManagerCommandParameters$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                GeneratedMessageLite$DefaultInstanceBasedParser parser = PARSER;
                if (parser == null) {
                    synchronized (BoschRegistrationProto$ExecuteInformationManagerCommandParameters.class) {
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
