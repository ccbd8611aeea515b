/**
 * Part of the FIDO SDK that the tree lacks: the FIDO UAF intent types, in the order of the UAF
 * specification (AppSdkBase branches on their positions: requests at even, results at odd ones).
 */
package com.ixdario.appsdk.commlib;

public enum UAFIntentType {
    DISCOVER,
    DISCOVER_RESULT,
    CHECK_POLICY,
    CHECK_POLICY_RESULT,
    UAF_OPERATION,
    UAF_OPERATION_RESULT,
    UAF_OPERATION_COMPLETION_STATUS
}
