/* Stand-in for the ad service, which is not here: the values that the extension uses. */
package com.inmobi.commons;

public enum AnimationType {
    ROTATE_VERTICAL_AXIS, ROTATE_HORIZONTAL_AXIS, ANIMATION_ALPHA, ANIMATION_OFF
}
