/*
 * Parses a paged list of buy requests: count sets the total, the page count is derived from that
 * total, and each list element becomes a FindBuyEntity with id, title, colors, time, city and
 * model name.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.entity.FindBuyEntity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

public class FindBuyListParser extends JsonParser<BaseDataResult<FindBuyEntity>> {

    @Override
    protected BaseDataResult<FindBuyEntity> parseResult(String resultJson)
            throws Exception {
        BaseDataResult<FindBuyEntity> ret = new BaseDataResult<FindBuyEntity>();
        MyJSONObject result = new MyJSONObject(resultJson);
        ret.setTotal(result.getInt("count"));
        // Must follow setTotal, because it reads the total back through getTotal.
        ret.setPageCount(AppHelper.getPageCount(ret.getTotal()));
        MyJSONArray array = result.getMyJSONArray("list");
        for (int i = 0; i < array.getLength(); i++) {
            MyJSONObject obj = array.getMyJSONObject(i);
            FindBuyEntity entity = new FindBuyEntity();
            entity.setBuyId(obj.getInt("buy_id"));
            entity.setTitle(obj.getString("buy_title"));
            // Only the _v display texts of the colors are kept; their numeric ids are not read in
            // the list.
            entity.setInColorName(obj.getString("inner_color_v"));
            entity.setOutColorName(obj.getString("outer_color_v"));
            entity.setCreateTime(obj.getString("buy_add_time"));
            entity.setCityName(obj.getString("city_name"));
            entity.setModel_name(obj.getString("model_name"));
            ret.getResourceList().add(entity);
        }
        return ret;
    }

}
