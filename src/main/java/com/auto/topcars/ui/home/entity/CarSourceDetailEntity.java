/*
 * Holds one car source's detail payload: the source itself, its dealer and similar sources.
 */
package com.auto.topcars.ui.home.entity;

import java.util.ArrayList;

public class CarSourceDetailEntity {

    public CarSourceEntity source_info;
    public DealerInfoEntity dealer_info;
    public ArrayList<CarSourceEntity> similar_source;

}
