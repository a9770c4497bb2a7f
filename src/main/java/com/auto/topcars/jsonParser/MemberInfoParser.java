/*
 * Builds a MemberEntity from three nested objects of a profile response: member_info, count and
 * bind_info. member_info is read with one of two key sets, chosen by member_type. After that come
 * the shared profile fields, then the counters, then the company binding.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.MemberEntity;
import com.auto.topcars.utils.StringHelper;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONObject;

public class MemberInfoParser extends JsonParser<MemberEntity> {

    @Override
    protected MemberEntity parseResult(String resultJson) throws Exception {
        MemberEntity entity = new MemberEntity();
        MyJSONObject result = new MyJSONObject(resultJson);
        MyJSONObject infoObj = result.getMyJSONObject("member_info");
        // A member_type of 1 reads member_* keys. Any other value, for example 2, reads dealer_*
        // keys for id, name, phone and address, and also sets the brand and linkman fields, which
        // the type-1 branch leaves unset.
        if (infoObj.getInt("member_type") == 1) {
            entity.setMemberID(infoObj.getInt("member_id"));
            entity.setMemberName(infoObj.getString("member_name"));
            entity.setMemberPhone(infoObj.getString("member_phone"));
            entity.setMemberType(infoObj.getInt("member_type"));
            entity.setMemberPhoto(infoObj.getString("member_avatar"));
            entity.setMemberIsPay(infoObj.getInt("is_pay"));
            entity.setMemberAddress(infoObj.getString("member_company_address"));
        } else {
            entity.setMemberID(infoObj.getInt("dealer_id"));
            entity.setMemberName(infoObj.getString("dealer_name"));
            entity.setMemberPhone(infoObj.getString("dealer_phone"));
            entity.setMemberType(infoObj.getInt("member_type"));
            entity.setMemberPhoto(infoObj.getString("member_avatar"));
            entity.setMemberIsPay(infoObj.getInt("is_pay"));
            entity.setMemberAddress(infoObj.getString("dealer_address"));

            entity.setMemberBrand(infoObj.getString("dealer_sell_brands"));
            entity.setLinkmanName(infoObj.getString("dealer_linker"));
        }
        // These fields are read the same way whichever branch ran.
        entity.setMemberCompany(infoObj.getString("member_local_company_note"));
        entity.setMemberDes(infoObj.getString("member_slogan"));
        entity.setMemberType_Str(infoObj.getString("member_type_v"));
        entity.setMemberJob(infoObj.getString("member_zhiwei"));
        entity.setMember_rz_status(infoObj.getInt("member_rz_status"));
        MyJSONObject countObj = result.getMyJSONObject("count");
        // The counters arrive as strings and are converted with StringHelper.getInt, passing 0 as
        // its second argument, instead of using getInt on the JSON object.
        entity.setSourceCount(StringHelper.getInt(countObj.getString("source_count"), 0));
        entity.setBuyCount(StringHelper.getInt(countObj.getString("wantbuy_count"), 0));
        entity.setSellerCount(StringHelper.getInt(countObj.getString("seller_count"), 0));
        entity.setFousCount(StringHelper.getInt(countObj.getString("focus_count"), 0));
        entity.setUnReadMsgCount(StringHelper.getInt(countObj.getString("unread_msg_count"), 0));

        // Binding info comes from its own object, and is_bind is stored as an int.
        MyJSONObject bindObj = result.getMyJSONObject("bind_info");
        entity.setBindComId(bindObj.getInt("com_id"));
        entity.setBindComName(bindObj.getString("com_name"));
        entity.setIsBind(bindObj.getInt("is_bind"));
        return entity;
    }

}
