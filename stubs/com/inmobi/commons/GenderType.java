/* Stand-in for the ad service, which is not here: the values that the extension uses. */
package com.inmobi.commons;

public enum GenderType {
    MALE, FEMALE, UNKNOWN
}
