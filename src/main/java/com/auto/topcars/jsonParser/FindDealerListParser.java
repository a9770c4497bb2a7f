/*
 * Parses a paged dealer list nested under member_list: its count sets the total and page count,
 * and each element of its list becomes a DealerEntity with id, name, company type and sold brands.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.entity.DealerEntity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.utils.StringHelper;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

public class FindDealerListParser extends JsonParser<BaseDataResult<DealerEntity>> {

    @Override
    protected BaseDataResult<DealerEntity> parseResult(String resultJson)
            throws Exception {
        BaseDataResult<DealerEntity> ret = new BaseDataResult<DealerEntity>();
        MyJSONObject root = new MyJSONObject(resultJson);
        // Count and list sit one level down, inside member_list, not on the root object.
        MyJSONObject result = root.getMyJSONObject("member_list");
        ret.setTotal(result.getInt("count"));
        ret.setPageCount(AppHelper.getPageCount(ret.getTotal()));
        MyJSONArray array = result.getMyJSONArray("list");
        for (int i = 0; i < array.getLength(); i++) {
            MyJSONObject obj = array.getMyJSONObject(i);
            DealerEntity entity = new DealerEntity();
            // dealer_id is read as a string and converted by StringHelper.getInt with 0 as the
            // second argument, unlike dealer_com_type, which is read directly as an int.
            entity.setDealerId(StringHelper.getInt(obj.getString("dealer_id"), 0));
            entity.setShortName(obj.getString("dealer_name"));
            entity.setDealerType(obj.getInt("dealer_com_type"));
            entity.setDealerType_Str(obj.getString("dealer_com_type_v"));
            entity.setSellBrand(obj.getString("dealer_sell_brands"));
            ret.getResourceList().add(entity);
        }
        return ret;
    }

}
