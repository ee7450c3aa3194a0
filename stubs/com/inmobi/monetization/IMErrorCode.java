/* Stand-in for the ad service, which is not here: the values that the extension uses. */
package com.inmobi.monetization;

public enum IMErrorCode {
    INVALID_REQUEST, NETWORK_ERROR, INTERNAL_ERROR, NO_FILL
}
