/*
 * Reads a single buy request object into a FindBuyEntity, copying identifiers, title, time, model,
 * buyer contact, colors, validity and import type, then the detail text. Each coded field is
 * paired with its display value, as outer_color is with outer_color_v.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.FindBuyEntity;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONObject;

public class BuyDetailParser extends JsonParser<FindBuyEntity> {

    @Override
    protected FindBuyEntity parseResult(String resultJson) throws Exception {
        FindBuyEntity entity = new FindBuyEntity();
        MyJSONObject obj = new MyJSONObject(resultJson);
        entity.setBuyId(obj.getInt("buy_id"));
        // buy_user_id is read twice, here and again for the member id below, so both fields always
        // hold the same number.
        entity.setBuy_user_id(obj.getInt("buy_user_id"));
        entity.setTitle(obj.getString("buy_title"));
        entity.setCreateTime(obj.getString("buy_add_time"));

        entity.setSpecId(obj.getInt("model_id"));
        entity.setSpecName(obj.getString("model_name"));

        entity.setMemberId(obj.getInt("buy_user_id"));
        entity.setMemberName(obj.getString("buyer_name"));
        entity.setCityName(obj.getString("city_name"));
        entity.setMemberPhone(obj.getString("buyer_phone"));

        entity.setOutColorId(obj.getInt("outer_color"));
        entity.setOutColorName(obj.getString("outer_color_v"));
        entity.setInColorId(obj.getInt("inner_color"));
        entity.setInColorName(obj.getString("inner_color_v"));
        // useful_time gives the numeric id and useful_time_val the text shown for it.
        entity.setValidDayId(obj.getInt("useful_time"));
        entity.setValidDay(obj.getString("useful_time_val"));

        entity.setImportTypeId(obj.getInt("buy_import_type"));
        entity.setImportType(obj.getString("buy_import_type_v"));

        entity.setDetail(obj.getString("buy_detail_des"));


        return entity;
    }

}
