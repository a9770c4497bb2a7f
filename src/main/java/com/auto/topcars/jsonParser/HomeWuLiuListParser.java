/*
 * Parses a paged list into a BaseDataResult of WuLiuEntity. It reads the total from "count",
 * derives a page count from it, and builds one entity per "list" element.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.ui.home.entity.WuLiuEntity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

public class HomeWuLiuListParser extends JsonParser<BaseDataResult<WuLiuEntity>> {

    @Override
    protected BaseDataResult<WuLiuEntity> parseResult(String resultJson) throws Exception {
        BaseDataResult<WuLiuEntity> ret = new BaseDataResult<>();
        MyJSONObject result = new MyJSONObject(resultJson);
        ret.setTotal(result.getInt("count"));
        // getPageCount uses the total stored just above, so this line must stay after setTotal.
        ret.setPageCount(AppHelper.getPageCount(ret.getTotal()));
        MyJSONArray array = result.getMyJSONArray("list");
        for (int i = 0; i < array.getLength(); i++) {
            MyJSONObject obj = array.getMyJSONObject(i);
            WuLiuEntity entity = new WuLiuEntity();
            // Reads the same sp_ keys as HomeBGBJListParser, except the note and photo.
            entity.setId(obj.getInt("sp_id"));
            entity.setTitle(obj.getString("sp_member_name"));
            entity.setPhone(obj.getString("sp_member_phone"));
            entity.setAddress(obj.getString("sp_member_address"));
            // Entities are appended to the result's list in response order.
            ret.getResourceList().add(entity);
        }
        return ret;
    }

}
