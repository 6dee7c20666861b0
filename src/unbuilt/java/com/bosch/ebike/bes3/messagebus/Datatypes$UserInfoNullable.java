package com.bosch.ebike.bes3.messagebus;

import androidx.profileinstaller.FileSectionType$EnumUnboxingLocalUtility;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import com.google.protobuf.RawMessageInfo;

public final class Datatypes$UserInfoNullable extends GeneratedMessageLite {
    public static volatile GeneratedMessageLite$DefaultInstanceBasedParser PARSER;

    static {
        Datatypes$UserInfoNullable instance = new Datatypes$UserInfoNullable();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(Datatypes$UserInfoNullable.class, instance);
    }

    public static final Datatypes$UserInfoNullable DEFAULT_INSTANCE;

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
                return new Datatypes$UserInfoNullable();
            case 4:
                return new Datatypes$UserInfoNullable$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                GeneratedMessageLite$DefaultInstanceBasedParser parser = PARSER;
                if (parser == null) {
                    synchronized (Datatypes$UserInfoNullable.class) {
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
