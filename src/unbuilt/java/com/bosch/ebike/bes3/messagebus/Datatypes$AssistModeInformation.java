package com.bosch.ebike.bes3.messagebus;

import androidx.profileinstaller.FileSectionType$EnumUnboxingLocalUtility;

import com.bosch.ebike.BoschLiveData$LiveData$Builder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import com.google.protobuf.RawMessageInfo;

public final class Datatypes$AssistModeInformation extends GeneratedMessageLite {
    public static volatile GeneratedMessageLite$DefaultInstanceBasedParser PARSER;

    static {
        Datatypes$AssistModeInformation instance = new Datatypes$AssistModeInformation();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(Datatypes$AssistModeInformation.class, instance);
    }

    public static final Datatypes$AssistModeInformation DEFAULT_INSTANCE;

    @Override
    public final Object dynamicMethod(int i) {
        // Ordinal of the requested message operation
        int ordinal = FileSectionType$EnumUnboxingLocalUtility.ordinal(i);
        switch (ordinal) {
            case 0:
                return (byte) 1;
            case 2:
                Object objects[] = {
                        "bitField0_",
                        "identifier_",
                        "nameShort_",
                        "nameLong_",
                        "color_",
                        "assistModePosition_",
                        "userAdjustable_",
                        "userAdjusted_",
                };
                String info =
                        "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000"
                                + "\u0001\u1009\u0000\u0002\u1008\u0001\u0003\u1008\u0002\u0004"
                                + "\u100b\u0003\u0005\u1004\u0004\u0006\u1007\u0005\u0007\u1007"
                                + "\u0006";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new Datatypes$AssistModeInformation();
            case 4:
                return new BoschLiveData$LiveData$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                GeneratedMessageLite$DefaultInstanceBasedParser parser = PARSER;
                if (parser == null) {
                    synchronized (Datatypes$AssistModeInformation.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite$DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        throw null;
    }

}
