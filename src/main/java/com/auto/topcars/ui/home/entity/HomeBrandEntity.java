/*
 * Public-field record for one brand entry, in which only brand_id is numeric.
 */
package com.auto.topcars.ui.home.entity;

public class HomeBrandEntity {

    public int brand_id;
    public String brand_name;
    public String brand_logo;
    public String is_use;
    public String brand_first_py;
    public String brand_get_url;
    public String brand_en_name;
    public String attach_id;

}
