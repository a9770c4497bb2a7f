package com.auto.topcars.widget.rangebar;

import android.view.View;

/**
 * Enumeration of known {@link android.view.View.MeasureSpec MeasureSpec} modes: <br>
 * UNSPECIFIED - measure spec should be unspecified, or will be specified later<br>
 * EXACTLY - measure spec must yield exactly this measurement<br>
 * AT_MOST - measured size must be less than or equal to this measurement<br>
 * 
 */
public enum MeasureSpecMode {

    AT_MOST(View.MeasureSpec.AT_MOST),
    EXACTLY(View.MeasureSpec.EXACTLY),
    UNSPECIFIED(View.MeasureSpec.UNSPECIFIED);

    private final int mModeValue;

    private MeasureSpecMode(final int modeValue) {
        this.mModeValue = modeValue;
    }

    /**
     * @return the primitive integer value of this measure spec mode
     */
    public int getModeValue() {
        return this.mModeValue;
    }

    /**
     * Get the {@code MeasureSpecMode} represented by a measure spec integer value.
     * 
     * @param measureSpec An integer value representing a measure spec and its mode.
     * 
     * @return The {@code MeasureSpecMode} corresponding to the supplied {@code measureSpec} param.
     */
    public static MeasureSpecMode getMode(final int measureSpec) {
        // Keeps only the mode bits and drops the size. For example, makeMeasureSpec(200, EXACTLY)
        // maps to EXACTLY, and the 200 plays no part.
        final int modeValue = View.MeasureSpec.getMode(measureSpec);

        // Stays null if the mode bits match none of the three constants, so callers must handle a
        // null result.
        MeasureSpecMode mode = null;
        for (MeasureSpecMode e : MeasureSpecMode.values()) {
            if (e.getModeValue() == modeValue) {
                mode = e;
                break;
            }
        }

        return mode;
    }

}
