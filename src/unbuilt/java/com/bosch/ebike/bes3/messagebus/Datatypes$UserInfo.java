package com.bosch.ebike.bes3.messagebus;

import androidx.profileinstaller.FileSectionType$EnumUnboxingLocalUtility;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import com.google.protobuf.RawMessageInfo;

public final class Datatypes$UserInfo extends GeneratedMessageLite {
    public static volatile GeneratedMessageLite$DefaultInstanceBasedParser PARSER;

    static {
        Datatypes$UserInfo instance = new Datatypes$UserInfo();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(Datatypes$UserInfo.class, instance);
    }

    public static final Datatypes$UserInfo DEFAULT_INSTANCE;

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
                        "userId_",
                        "displayedUserName_",
                };
                String info =
                        "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000"
                                + "\u0001\u1008\u0000\u0002\u1008\u0001";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new Datatypes$UserInfo();
            case 4:
                return new Datatypes$UserInfo$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                GeneratedMessageLite$DefaultInstanceBasedParser parser = PARSER;
                if (parser == null) {
                    synchronized (Datatypes$UserInfo.class) {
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
