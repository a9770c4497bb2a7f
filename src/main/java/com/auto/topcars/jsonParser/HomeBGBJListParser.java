/*
 * Turns a paged listing response into a CarServiceSubEntity. It reads the total from "count" and
 * derives a page count from it. Each element of "list" becomes a BGBJEntity, and each element of
 * "city" becomes a CityEntity. Items, paging data and city options all come from one top-level
 * object.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.CarServiceSubEntity;
import com.auto.topcars.entity.CityEntity;
import com.auto.topcars.ui.home.entity.BGBJEntity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

public class HomeBGBJListParser extends JsonParser<CarServiceSubEntity> {

    @Override
    protected CarServiceSubEntity parseResult(String resultJson) throws Exception {
        CarServiceSubEntity ret = new CarServiceSubEntity();
        MyJSONObject result = new MyJSONObject(resultJson);
        ret.setTotal(result.getInt("count"));
        // The page count is derived by AppHelper from the total set just above, so this line must
        // stay after setTotal.
        ret.setPageCount(AppHelper.getPageCount(ret.getTotal()));
        MyJSONArray array = result.getMyJSONArray("list");
        for (int i = 0; i < array.getLength(); i++) {
            MyJSONObject obj = array.getMyJSONObject(i);
            BGBJEntity entity = new BGBJEntity();
            entity.setId(obj.getInt("sp_id"));
            entity.setTitle(obj.getString("sp_member_name"));
            entity.setPhone(obj.getString("sp_member_phone"));
            entity.setAddress(obj.getString("sp_member_address"));
            entity.setNote(obj.getString("sp_yw_note"));
            entity.setPhoto(obj.getString("sp_member_photo"));
            ret.getResourceList().add(entity);
        }
        // The city array is read from the same top-level object, separately from "list", and
        // ret.getCity() keeps its order.
        MyJSONArray cityArray = result.getMyJSONArray("city");
        for (int i = 0; i < cityArray.getLength(); i++) {
            MyJSONObject obj = cityArray.getMyJSONObject(i);
            ret.getCity().add(new CityEntity(obj.getInt("city_id"), obj.getString("city_name")));
        }
        return ret;
    }

}
