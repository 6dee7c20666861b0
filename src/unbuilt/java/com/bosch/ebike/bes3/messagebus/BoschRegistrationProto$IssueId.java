package com.bosch.ebike.bes3.messagebus;

import androidx.profileinstaller.FileSectionType$EnumUnboxingLocalUtility;

import com.bosch.ebike.BoschLiveData$LiveData$Builder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import com.google.protobuf.RawMessageInfo;

public final class BoschRegistrationProto$IssueId extends GeneratedMessageLite {
    public static final BoschRegistrationProto$IssueId DEFAULT_INSTANCE = new BoschRegistrationProto$IssueId();
    public static volatile GeneratedMessageLite$DefaultInstanceBasedParser PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(BoschRegistrationProto$IssueId.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (FileSectionType$EnumUnboxingLocalUtility.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"bitField0_", "value_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\0\u0001\u0001\u0001\u0001\0\0\0\u0001\u100b\0", objects);
            case 3:
                return new BoschRegistrationProto$IssueId();
            case 4:
                return new BoschLiveData$LiveData$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                GeneratedMessageLite$DefaultInstanceBasedParser parser = PARSER;
                if (parser == null) {
                    synchronized (BoschRegistrationProto$IssueId.class) {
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
