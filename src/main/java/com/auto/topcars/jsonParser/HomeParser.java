/*
 * Builds the HomeEntity for the home screen from one response, reading six sections in turn: focus
 * pictures, hot cars as TeMaiCheEntity, car sources, two tip objects and a brand strip. Each array
 * section appends to a list that homeEntity already holds, and each tip object becomes a
 * CarTipEntity set on it. Unlike HomeTeMaiCheListParser, car_status is stored here exactly as
 * received, with no mapping from codes to labels.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.CarTipEntity;
import com.auto.topcars.entity.FocusEntity;
import com.auto.topcars.ui.home.entity.CarSourceEntity;
import com.auto.topcars.ui.home.entity.HomeBrandEntity;
import com.auto.topcars.ui.home.entity.HomeEntity;
import com.auto.topcars.ui.home.entity.TeMaiCheEntity;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

public class HomeParser extends JsonParser<HomeEntity> {

    @Override
    protected HomeEntity parseResult(String resultJson) throws Exception {
        HomeEntity homeEntity = new HomeEntity();
        MyJSONObject result = new MyJSONObject(resultJson);
        // Each focus entry pairs an image URL with the page URL it links to.
        MyJSONArray focusArray = result.getMyJSONArray("focus_pic");
        for (int i = 0; i < focusArray.getLength(); i++) {
            MyJSONObject obj = focusArray.getMyJSONObject(i);
            FocusEntity focusEntity = new FocusEntity();
            focusEntity.setImgUrl(obj.getString("pic_url"));
            focusEntity.setNewsUrl(obj.getString("newsurl"));
            homeEntity.getFocusList().add(focusEntity);
        }
        MyJSONArray hotArray = result.getMyJSONArray("hotcar");
        for (int i = 0; i < hotArray.getLength(); i++) {
            MyJSONObject obj = hotArray.getMyJSONObject(i);
            TeMaiCheEntity teMaiCheEntity = new TeMaiCheEntity();
            teMaiCheEntity.setId(obj.getInt("id"));
            teMaiCheEntity.setTitle(obj.getString("car_title"));
            // Price, count, note and status are all kept as the strings sent.
            teMaiCheEntity.setPrice(obj.getString("car_hot_price"));
            teMaiCheEntity.setImageUrl(obj.getString("attach_url"));
            teMaiCheEntity.setHotcar_type(obj.getString("hotcar_type"));
            teMaiCheEntity.setCar_count(obj.getString("car_count"));
            teMaiCheEntity.setCar_note(obj.getString("car_note"));
            teMaiCheEntity.setCar_status(obj.getString("car_status"));
            homeEntity.getTeMaiCheList().add(teMaiCheEntity);
        }
        // Source entries are mapped field for field the same way as in MineCarSourceListParser, so
        // a change to these keys usually has to be made in both places.
        MyJSONArray array = result.getMyJSONArray("source");
        for (int i = 0; i < array.getLength(); i++) {
            MyJSONObject obj = array.getMyJSONObject(i);
            CarSourceEntity entity = new CarSourceEntity();
            entity.setSourceId(obj.getInt("source_id"));
            entity.setSpecName(obj.getString("model_name"));
            entity.setPrice(obj.getString("dealer_price"));
            entity.setCarStateId(obj.getInt("source_type"));
            entity.setCarState_Str(obj.getString("source_type_v"));
            entity.setImportType(obj.getString("source_import_type_v"));
            entity.setOutColor(obj.getString("source_outer_color_v"));
            entity.setInColor(obj.getString("source_inner_color_v"));
            entity.setShouXu(obj.getString("source_shouxu_v"));
            entity.setVIN(obj.getString("source_car_no"));
            entity.setMemberName(obj.getString("member_name"));
            entity.setPhone(obj.getString("member_phone"));
            // The member-type label comes from a different key depending on the poster. A
            // member_type of 1 reads member_type_v, and any other value, for example 2, reads
            // dealer_com_type_v.
            if (obj.getInt("member_type") == 1) {
                entity.setMemberType_V(obj.getString("member_type_v"));
            } else {
                entity.setMemberType_V(obj.getString("dealer_com_type_v"));
            }
            entity.setCreateTime(obj.getString("source_add_time"));
            // The configuration text has its leading and trailing whitespace removed before it is
            // stored.
            entity.setConfig(obj.getString("source_peizhi").trim());
            entity.setImg1(obj.getString("source_first_pic"));
            entity.setCityName(obj.getString("city_name"));
            homeEntity.getSourceList().add(entity);
        }
        // car_tip and car_ask_tip are single objects, not arrays. Each one's title and url are
        // copied into the public fields of its own new CarTipEntity.
        MyJSONObject jsonObject=result.getMyJSONObject("car_tip");
        CarTipEntity carTipEntity=new CarTipEntity();
        carTipEntity.title=jsonObject.getString("title");
        carTipEntity.url=jsonObject.getString("url");
        homeEntity.setCarTipEntity(carTipEntity);
        MyJSONObject askjson=result.getMyJSONObject("car_ask_tip");
        CarTipEntity ask=new CarTipEntity();
        ask.title=askjson.getString("title");
        ask.url=askjson.getString("url");
        homeEntity.setCarAskTipEntity(ask);
        // Home brands fill the public brand_list field directly, and is_use and attach_id are kept
        // as strings.
        MyJSONArray brandArray=result.getMyJSONArray("brand_list");
        for (int i=0;i<brandArray.getLength();i++){
            MyJSONObject obj=brandArray.getMyJSONObject(i);
            HomeBrandEntity brand=new HomeBrandEntity();
            brand.brand_id=obj.getInt("brand_id");
            brand.brand_name=obj.getString("brand_name");
            brand.brand_en_name=obj.getString("brand_en_name");
            brand.brand_logo=obj.getString("brand_logo");
            brand.brand_get_url=obj.getString("brand_get_url");
            brand.is_use=obj.getString("is_use");
            brand.brand_first_py=obj.getString("brand_first_py");
            brand.attach_id=obj.getString("attach_id");
            homeEntity.brand_list.add(brand);
        }
        // An exception thrown while reading any section leaves parseResult without returning, so a
        // partly filled entity never reaches the caller.
        return homeEntity;
    }

}
