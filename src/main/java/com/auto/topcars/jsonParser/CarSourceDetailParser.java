/*
 * Builds a CarSourceDetailEntity from a detail response with three parts: the car source itself
 * under source_info, the publisher under dealer_info, and a similar_source array. The main source
 * and every similar entry go through the same parserCarSource helper, so they carry the same set
 * of fields. The dealer block is copied flatly into a DealerInfoEntity. Nothing is caught here, so
 * an exception from any read ends the whole parse and no partial entity is returned.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.ui.home.entity.CarSourceDetailEntity;
import com.auto.topcars.ui.home.entity.CarSourceEntity;
import com.auto.topcars.ui.home.entity.DealerInfoEntity;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

import java.util.ArrayList;

public class CarSourceDetailParser extends JsonParser<CarSourceDetailEntity> {

    @Override
    protected CarSourceDetailEntity parseResult(String resultJson)
            throws Exception {
        // Filled in three steps, source, dealer and similar list, each assigned to a public field
        // of the detail.
        CarSourceDetailEntity detail = new CarSourceDetailEntity();
        MyJSONObject obj = new MyJSONObject(resultJson);

        MyJSONObject sourceObj = obj.getMyJSONObject("source_info");
        detail.source_info = parserCarSource(sourceObj);

        // Both member_* and dealer_* keys are read regardless of member_type, unlike the list
        // parsers, which branch on it.
        MyJSONObject dealerObj = obj.getMyJSONObject("dealer_info");
        DealerInfoEntity dealer_info = new DealerInfoEntity();
        // Each value is copied one to one onto a public field with the same name as its key.
        dealer_info.city_name = dealerObj.getString("city_name");
        dealer_info.member_type = dealerObj.getInt("member_type");
        dealer_info.member_id = dealerObj.getInt("member_id");
        dealer_info.member_name = dealerObj.getString("member_name");
        dealer_info.member_phone = dealerObj.getString("member_phone");
        dealer_info.member_loc_province = dealerObj
                .getString("member_loc_province");
        dealer_info.member_loc_city = dealerObj.getString("member_loc_city");
        dealer_info.certificate_no = dealerObj.getString("certificate_no");
        dealer_info.certificate_name = dealerObj.getString("certificate_name");
        dealer_info.member_avatar = dealerObj.getString("member_avatar");
        dealer_info.certificate_photo = dealerObj
                .getString("certificate_photo");
        dealer_info.member_add_time = dealerObj.getString("member_add_time");
        dealer_info.member_barcode = dealerObj.getString("member_barcode");
        dealer_info.member_slogan = dealerObj.getString("member_slogan");
        dealer_info.member_local_company = dealerObj
                .getString("member_local_company");
        dealer_info.member_local_company_note = dealerObj
                .getString("member_local_company_note");
        dealer_info.member_zhiwei = dealerObj.getString("member_zhiwei");
        dealer_info.member_company_address = dealerObj
                .getString("member_company_address");

        // These status, count and flag values are stored through getString, so the entity holds
        // them as text even where they look numeric.
        dealer_info.member_rz_status = dealerObj.getString("member_rz_status");
        dealer_info.member_view_count = dealerObj.getString("member_view_count");
        dealer_info.is_xuni = dealerObj.getString("is_xuni");
        dealer_info.is_pay = dealerObj.getString("is_pay");
        dealer_info.pay_time = dealerObj.getString("pay_time");
        dealer_info.source_flash_time = dealerObj.getString("source_flash_time");
        dealer_info.is_com_bind = dealerObj.getString("is_com_bind");
        dealer_info.source_add_count = dealerObj.getString("source_add_count");

        // Company fields start here; dealer_id is the only one of them read as an int.
        dealer_info.dealer_id = dealerObj.getInt("dealer_id");
        dealer_info.dealer_name = dealerObj.getString("dealer_name");
        dealer_info.dealer_address = dealerObj.getString("dealer_address");
        dealer_info.dealer_phone = dealerObj.getString("dealer_phone");
        dealer_info.dealer_linker = dealerObj.getString("dealer_linker");
        dealer_info.dealer_sell_brands = dealerObj
                .getString("dealer_sell_brands");
        dealer_info.dealer_com_type = dealerObj.getString("dealer_com_type");
        dealer_info.dealer_3crz_status = dealerObj
                .getString("dealer_3crz_status");
        dealer_info.dealer_3crz_photo = dealerObj.getString("dealer_3crz_photo");

        detail.dealer_info = dealer_info;

        // An empty similar_source array leaves an empty list, not null.
        ArrayList<CarSourceEntity> similarList = new ArrayList<>();
        MyJSONArray similar_sourceJsonArray = obj.getMyJSONArray("similar_source");
        for (int i = 0; i < similar_sourceJsonArray.getLength(); i++) {
            MyJSONObject similarSourceJsonObj = similar_sourceJsonArray.getMyJSONObject(i);
            // Each similar entry is parsed with the full detail mapping, including images, VIN and
            // config.
            similarList.add(parserCarSource(similarSourceJsonObj));
        }
        detail.similar_source = similarList;

        return detail;
    }

    /**
     * Maps one source object to a CarSourceEntity and is used for both source_info and each
     * similar_source element. Coded fields come in pairs of a numeric id and its _v display text,
     * for example source_type and source_type_v.
     */
    private CarSourceEntity parserCarSource(MyJSONObject sourceObj)
            throws Exception {
        CarSourceEntity source_info = new CarSourceEntity();
        source_info.setSourceId(sourceObj.getInt("source_id"));
        source_info.setBrandName(sourceObj.getString("brand_name"));
        source_info.setSpecId(sourceObj.getInt("model_id"));
        source_info.setSpecName(sourceObj.getString("model_name"));
        // dealer_price is kept as text, not converted to a number.
        source_info.setPrice(sourceObj.getString("dealer_price"));
        source_info.setCreateTime(sourceObj.getString("source_add_time"));
        // 手续
        source_info.setShouXuId(sourceObj.getInt("source_shouxu"));
        source_info.setShouXu(sourceObj.getString("source_shouxu_v"));
        // 车辆类型
        source_info.setCarStateId(sourceObj.getInt("source_type"));
        source_info.setCarState_Str(sourceObj.getString("source_type_v"));
        // 外观颜色

        source_info.setOutColorId(sourceObj.getInt("source_outer_color"));
        source_info.setOutColor(sourceObj.getString("source_outer_color_v"));
        // 内饰颜色
        source_info.setInColorId(sourceObj.getInt("source_inner_color"));
        source_info.setInColor(sourceObj.getString("source_inner_color_v"));
        // 车架号
        source_info.setVIN(sourceObj.getString("source_car_no"));
        // 车辆图片(四张)
        source_info.setImg1(sourceObj.getString("source_first_pic"));
        source_info.setImg2(sourceObj.getString("source_second_pic"));
        source_info.setImg3(sourceObj.getString("source_third_pic"));
        // Note the key spelling source_four_pic, which differs from the ordinal pattern of the
        // other three image keys.
        source_info.setImg4(sourceObj.getString("source_four_pic"));
        // 备注
        source_info.setNote(sourceObj.getString("source_note"));

        // 车辆状态
        source_info.setImportTypeId(sourceObj.getInt("source_import_type"));
        source_info.setImportType(sourceObj.getString("source_import_type_v"));
        // 配置
        source_info.setConfig(sourceObj.getString("source_peizhi"));

        // Arrival time is copied as plain text.
        source_info.setSource_arriving_time(sourceObj.getString("source_arriving_time"));
        return source_info;
    }

}
