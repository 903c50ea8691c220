/*
 * Maps each enter or exit direction to its animation resource ID, which getValue returns for use
 * in transitions.
 */
package com.veldevik.android.Background.Enums;

import com.veldevik.android.R;

public enum AnimEnum {
    ENTER_BOTTOM(R.anim.enter_from_bottom),
    EXIT_BOTTOM(R.anim.exit_out_bottom),
    ENTER_TOP(R.anim.enter_from_top),
    EXIT_TOP(R.anim.exit_out_top);
    
    private final int value;

    private AnimEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
