/*
 * Tells protobuf parsing whether an integer read for an enum field names a known constant. Two
 * shared instances exist, and each is placed in a RawMessageInfo objects array right after the
 * field it checks. INSTANCE checks command_ of ExecuteInformationManagerCommandParameters against
 * DiagnosticCommandEnum. FEATURE_STREAMING_KIND_INSTANCE checks value_ of
 * FeatureStreamingKindEnumMessage against FeatureStreamingKindEnum. isInRange picks the enum by
 * classId, then looks the number up with its own switch, so that switch must stay in step with the
 * enum's constants.
 */
package com.bosch.ebike.bes3.messagebus;

public final class BoschRegistrationProto$DiagnosticCommandEnum$DiagnosticCommandEnumVerifier {
    /**
     * Accepts numbers 0 to 8, one for each DiagnosticCommandEnum constant.
     */
    public static final BoschRegistrationProto$DiagnosticCommandEnum$DiagnosticCommandEnumVerifier INSTANCE = new BoschRegistrationProto$DiagnosticCommandEnum$DiagnosticCommandEnumVerifier(0);
    /**
     * classId 1 falls through to the default branch, which accepts numbers 0 to 2.
     */
    public static final BoschRegistrationProto$DiagnosticCommandEnum$DiagnosticCommandEnumVerifier FEATURE_STREAMING_KIND_INSTANCE = new BoschRegistrationProto$DiagnosticCommandEnum$DiagnosticCommandEnumVerifier(1);
    // 0 checks DiagnosticCommandEnum, any other value checks FeatureStreamingKindEnum
    public final int classId;

    public BoschRegistrationProto$DiagnosticCommandEnum$DiagnosticCommandEnumVerifier(int classId) {
        this.classId = classId;
    }

    /**
     * Returns true only when the number maps to a constant; the constant serves only as a non-null
     * marker. For example, with classId 0 the number 5 gives READ_ISSUE_BY_NUMBER and true, while
     * 9 or any negative number leaves value null and gives false.
     */
    public final boolean isInRange(int number) {
        Enum value = null;
        switch (this.classId) {
            case 0:
                switch (number) {
                    case 0:
                        value = BoschRegistrationProto$DiagnosticCommandEnum.BLOCK_REPORTING;
                        break;
                    case 1:
                        value = BoschRegistrationProto$DiagnosticCommandEnum.UNBLOCK_REPORTING;
                        break;
                    case 2:
                        value = BoschRegistrationProto$DiagnosticCommandEnum.DELETE_ALL_ISSUES;
                        break;
                    case 3:
                        value = BoschRegistrationProto$DiagnosticCommandEnum.DELETE_ISSUE;
                        break;
                    case 4:
                        value = BoschRegistrationProto$DiagnosticCommandEnum.GET_ISSUE_COUNT;
                        break;
                    case 5:
                        value = BoschRegistrationProto$DiagnosticCommandEnum.READ_ISSUE_BY_NUMBER;
                        break;
                    case 6:
                        value = BoschRegistrationProto$DiagnosticCommandEnum.READ_ISSUE_BY_KEY;
                        break;
                    case 7:
                        value = BoschRegistrationProto$DiagnosticCommandEnum.READ_ACTIVE_VISUALIZATION_EVENT;
                        break;
                    case 8:
                        value = BoschRegistrationProto$DiagnosticCommandEnum.GET_ISSUE_STATE;
                        break;
                    default:
                        break;
                }
                return value != null;
            default:
                switch (number) {
                    case 0:
                        value = BoschRegistrationProto$FeatureStreamingKindEnum.TRAIL_NAVIGATION;
                        break;
                    case 1:
                        value = BoschRegistrationProto$FeatureStreamingKindEnum.VIEW_STRIPE;
                        break;
                    case 2:
                        value = BoschRegistrationProto$FeatureStreamingKindEnum.OPTION_STRIPE;
                        break;
                    default:
                        break;
                }
                return value != null;
        }
    }
}
