/*
 * Plain public-field holder for a dealer and the member tied to it, filled from a detail response.
 * Most values are Strings, even counts, times and flags such as source_add_count, pay_time or
 * is_pay, so callers must parse them before doing arithmetic or comparisons.
 */
package com.auto.topcars.ui.home.entity;

/**库存详情经销商信息
 */
public class DealerInfoEntity {

    public String dealer_name;                  //经销商名字
    public String dealer_phone;
    public String dealer_address;
    /**
     * dealer_id, member_type and member_id are the only int fields here, so they read as 0 when
     * the response leaves them unset.
     */
    public int dealer_id;
    public String dealer_linker;                //联系人
    public String dealer_com_type;              //经营性质
    public String dealer_sell_brands;
    public String dealer_3crz_status;
    public String dealer_3crz_photo;
    public String certificate_name;             //营业证件名称
    public String certificate_no;
    public String certificate_photo;
    public String member_local_company;
    public String member_local_company_note;

    public String city_name;
    public String source_add_count;     //发布
    public String source_flash_time;    //刷新
    public String is_pay;               //是否付费
    public String pay_time;
    public String is_com_bind;
    public String is_xuni;


    public int member_type;
    public int member_id;
    public String member_name;
    public String member_loc_province;
    public String member_loc_city;
    public String member_company_address;
    public String member_avatar;
    public String member_slogan;              //个人格言
    public String member_zhiwei;
    public String member_add_time;            //注册时间
    public String member_view_count;          //用户浏览车源次数
    public String member_phone;
    public String member_barcode;
    public String member_rz_status;          //实名认证状态




}
