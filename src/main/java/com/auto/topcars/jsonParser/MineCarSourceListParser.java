/*
 * Parses a paged list of car sources into a BaseDataResult of CarSourceEntity. It sets the total
 * and page count first, then builds one entity per "list" element. These entities are filled from
 * the same keys that HomeParser uses for its source section.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.ui.home.entity.CarSourceEntity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

public class MineCarSourceListParser extends JsonParser<BaseDataResult<CarSourceEntity>> {

    @Override
    protected BaseDataResult<CarSourceEntity> parseResult(String resultJson) throws Exception {
        BaseDataResult<CarSourceEntity> ret = new BaseDataResult<>();
        MyJSONObject result = new MyJSONObject(resultJson);
        ret.setTotal(result.getInt("count"));
        // The page count is derived by AppHelper from the total set just above.
        ret.setPageCount(AppHelper.getPageCount(ret.getTotal()));
        MyJSONArray array = result.getMyJSONArray("list");
        for (int i = 0; i < array.getLength(); i++) {
            MyJSONObject obj = array.getMyJSONObject(i);
            CarSourceEntity entity = new CarSourceEntity();
            entity.setSourceId(obj.getInt("source_id"));
            entity.setSpecName(obj.getString("model_name"));
            entity.setPrice(obj.getString("dealer_price"));
            // source_type is kept twice: as a numeric id here and as its label through
            // source_type_v.
            entity.setCarStateId(obj.getInt("source_type"));
            entity.setCarState_Str(obj.getString("source_type_v"));
            entity.setImportType(obj.getString("source_import_type_v"));
            entity.setOutColor(obj.getString("source_outer_color_v"));
            entity.setInColor(obj.getString("source_inner_color_v"));
            entity.setShouXu(obj.getString("source_shouxu_v"));
            // source_car_no is stored as the VIN.
            entity.setVIN(obj.getString("source_car_no"));
            entity.setMemberName(obj.getString("member_name"));
            entity.setPhone(obj.getString("member_phone"));
            // For the type label, a member_type of 1 uses member_type_v, and any other value, for
            // example 2, uses dealer_com_type_v.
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
            // Entities keep the order of the response.
            ret.getResourceList().add(entity);
        }
        return ret;
    }

}
