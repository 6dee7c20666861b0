/*
 * Diagnostic commands with wire numbers 0 to 8. The verifier with classId 0 accepts exactly these
 * numbers, so a new constant also needs a case there.
 */
package com.bosch.ebike.bes3.messagebus;

import com.google.protobuf.Internal$EnumLite;

public enum BoschRegistrationProto$DiagnosticCommandEnum implements Internal$EnumLite {
    BLOCK_REPORTING(0),
    UNBLOCK_REPORTING(1),
    DELETE_ALL_ISSUES(2),
    DELETE_ISSUE(3),
    GET_ISSUE_COUNT(4),
    READ_ISSUE_BY_NUMBER(5),
    READ_ISSUE_BY_KEY(6),
    READ_ACTIVE_VISUALIZATION_EVENT(7),
    GET_ISSUE_STATE(8);

    BoschRegistrationProto$DiagnosticCommandEnum(int number) {}
}
