/*
 * Parses a paged contact list into a BaseDataResult of LinkManEntity. Each "list" element is read
 * with either member_* or dealer_* keys, depending on member_type. Both kinds take their avatar
 * from member_avatar.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.ui.mine.entity.LinkManEntity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

public class MineLinkManListParser extends JsonParser<BaseDataResult<LinkManEntity>> {

    @Override
    protected BaseDataResult<LinkManEntity> parseResult(String resultJson) throws Exception {
        BaseDataResult<LinkManEntity> ret = new BaseDataResult<>();
        MyJSONObject result = new MyJSONObject(resultJson);
        ret.setTotal(result.getInt("count"));
        // The page count is derived from the total, so this line follows setTotal.
        ret.setPageCount(AppHelper.getPageCount(ret.getTotal()));
        MyJSONArray array = result.getMyJSONArray("list");
        for (int i = 0; i < array.getLength(); i++) {
            MyJSONObject obj = array.getMyJSONObject(i);
            LinkManEntity entity = new LinkManEntity();
            // A member_type of 1 reads member_* keys and fixes the type label to "个人". Any other
            // value, for example 2, reads dealer_* keys and takes the label from
            // dealer_com_type_v.
            if (obj.getInt("member_type") == 1) {
                entity.setLinkManId(obj.getInt("member_id"));
                entity.setLinkManName(obj.getString("member_name"));
                entity.setAddress(obj.getString("member_company_address"));
                entity.setTel(obj.getString("member_phone"));
                entity.setLinkManType("个人");
            } else {
                entity.setLinkManId(obj.getInt("dealer_id"));
                entity.setLinkManName(obj.getString("dealer_name"));
                entity.setLinkManType(obj.getString("dealer_com_type_v"));
                entity.setAddress(obj.getString("dealer_address"));
                entity.setTel(obj.getString("dealer_phone"));
            }
            // member_avatar is read after either branch, so both kinds of contact get a head
            // image.
            entity.setLinkManHeadImg(obj.getString("member_avatar"));
            ret.getResourceList().add(entity);
        }
        return ret;
    }

}
