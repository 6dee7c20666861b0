package com.bosch.ebike.bes3.messagebus;

import androidx.profileinstaller.FileSectionType$EnumUnboxingLocalUtility;

import com.bosch.ebike.BoschLiveData$LiveData$Builder;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import com.google.protobuf.ProtobufArrayList;
import com.google.protobuf.RawMessageInfo;

public final class Datatypes$ArrayOf8AssistModeIdentifier extends GeneratedMessageLite {
    public static volatile GeneratedMessageLite$DefaultInstanceBasedParser PARSER;

    static {
        Datatypes$ArrayOf8AssistModeIdentifier instance = new Datatypes$ArrayOf8AssistModeIdentifier();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(Datatypes$ArrayOf8AssistModeIdentifier.class, instance);
    }

    public static final Datatypes$ArrayOf8AssistModeIdentifier DEFAULT_INSTANCE;
    public final ProtobufArrayList value_ = ProtobufArrayList.EMPTY_LIST;

    @Override
    public final Object dynamicMethod(int i) {
        // Ordinal of the requested message operation
        int ordinal = FileSectionType$EnumUnboxingLocalUtility.ordinal(i);
        switch (ordinal) {
            case 0:
                return (byte) 1;
            case 2:
                Object objects[] = {
                        "value_",
                        Datatypes$ApplicationIdentifier.class,
                };
                String info =
                        "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000"
                                + "\u0001\u001b";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new Datatypes$ArrayOf8AssistModeIdentifier();
            case 4:
                return new BoschLiveData$LiveData$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                GeneratedMessageLite$DefaultInstanceBasedParser parser = PARSER;
                if (parser == null) {
                    synchronized (Datatypes$ArrayOf8AssistModeIdentifier.class) {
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
