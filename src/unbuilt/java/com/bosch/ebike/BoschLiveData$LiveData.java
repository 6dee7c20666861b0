package com.bosch.ebike;

import androidx.profileinstaller.FileSectionType$EnumUnboxingLocalUtility;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$DefaultInstanceBasedParser;
import com.google.protobuf.RawMessageInfo;

public final class BoschLiveData$LiveData extends GeneratedMessageLite {
    public static final BoschLiveData$LiveData DEFAULT_INSTANCE;
    public static volatile GeneratedMessageLite$DefaultInstanceBasedParser PARSER;

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(int methodToInvoke) {
        switch (FileSectionType$EnumUnboxingLocalUtility.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "\u0000\r\u0000\u0001\u0001\u0019\r\u0000\u0000\u0000\u0001\u100b\u0000\u0002\u1004\u0001\u0005\u100b\u0002\t\u100b\u0003\n\u100b\u0004\u000b\u1002\u0005\f\u100b\u0006\u0011\u100c\u0007\u0015\u1007\b\u0016\u1007\t\u0017\u1007\n\u0018\u1007\u000b\u0019\u1007\f", new Object[]{"bitField0_", "speed_", "cadence_", "riderPower_", "ambientBrightness_", "batterySoc_", "time_", "odometer_", "bikeLight_", "systemLocked_", "chargerConnected_", "lightReserveState_", "diagnosisProgramActive_", "bikeNotDriving_"});
            case 3:
                return new BoschLiveData$LiveData();
            case 4:
                return new BoschLiveData$LiveData$Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                GeneratedMessageLite$DefaultInstanceBasedParser defaultInstanceBasedParser = PARSER;
                if (defaultInstanceBasedParser == null) {
                    synchronized (BoschLiveData$LiveData.class) {
                        defaultInstanceBasedParser = PARSER;
                        if (defaultInstanceBasedParser == null) {
                            defaultInstanceBasedParser = new GeneratedMessageLite$DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = defaultInstanceBasedParser;
                        }
                    }
                }
                return defaultInstanceBasedParser;
            default:
                throw null;
        }
    }

    static {
        BoschLiveData$LiveData boschLiveData$LiveData = new BoschLiveData$LiveData();
        DEFAULT_INSTANCE = boschLiveData$LiveData;
        GeneratedMessageLite.registerDefaultInstance(BoschLiveData$LiveData.class, boschLiveData$LiveData);
    }
}
