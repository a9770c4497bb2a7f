/*
 * Event object holding one public boolean flag set by its constructor.
 */
package com.auto.topcars.event;

public class FilterSourceEvent {
    public boolean mIsFromBrand;


    public FilterSourceEvent(boolean isFromBrand) {
        this.mIsFromBrand = isFromBrand;
    }
}
