/*
 * Parses a paged list of buy entries into a BaseDataResult of FindBuyEntity. It reads the total
 * from "count", derives a page count from it, and builds one entity per "list" element.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.entity.FindBuyEntity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

public class MineFindBuyListParser extends JsonParser<BaseDataResult<FindBuyEntity>> {

    @Override
    protected BaseDataResult<FindBuyEntity> parseResult(String resultJson) throws Exception {
        BaseDataResult<FindBuyEntity> ret = new BaseDataResult<>();
        MyJSONObject result = new MyJSONObject(resultJson);
        ret.setTotal(result.getInt("count"));
        // This must follow setTotal, because the page count is computed from the total.
        ret.setPageCount(AppHelper.getPageCount(ret.getTotal()));
        MyJSONArray array = result.getMyJSONArray("list");
        for (int i = 0; i < array.getLength(); i++) {
            MyJSONObject obj = array.getMyJSONObject(i);
            FindBuyEntity entity = new FindBuyEntity();
            // buy_id is the only field read as an int, and the rest are strings.
            entity.setBuyId(obj.getInt("buy_id"));
            entity.setTitle(obj.getString("buy_title"));
            // The colors are read from the inner_color_v and outer_color_v keys into the
            // color-name setters.
            entity.setInColorName(obj.getString("inner_color_v"));
            entity.setOutColorName(obj.getString("outer_color_v"));
            entity.setCreateTime(obj.getString("buy_add_time"));
            entity.setBrand_name(obj.getString("brand_name"));
            ret.getResourceList().add(entity);
        }
        return ret;
    }

}
