package com.bosch.ebike.bes3.messagebus;

import androidx.profileinstaller.FileSectionType$EnumUnboxingLocalUtility;

import com.bosch.ebike.BoschLiveData$LiveData$Builder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import com.google.protobuf.RawMessageInfo;

public final class Datatypes$AssistModeInformationNullable extends GeneratedMessageLite {
    public static volatile GeneratedMessageLite$DefaultInstanceBasedParser PARSER;

    static {
        Datatypes$AssistModeInformationNullable instance = new Datatypes$AssistModeInformationNullable();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(Datatypes$AssistModeInformationNullable.class, instance);
    }

    public static final Datatypes$AssistModeInformationNullable DEFAULT_INSTANCE;

    public static Datatypes$AssistModeInformationNullable parseFrom(byte[] bytes) {
        return (Datatypes$AssistModeInformationNullable) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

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
                        "value_",
                };
                String info =
                        "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000"
                                + "\u0001\u1009\u0000";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new Datatypes$AssistModeInformationNullable();
            case 4:
                return new BoschLiveData$LiveData$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                GeneratedMessageLite$DefaultInstanceBasedParser parser = PARSER;
                if (parser == null) {
                    synchronized (Datatypes$AssistModeInformationNullable.class) {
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
