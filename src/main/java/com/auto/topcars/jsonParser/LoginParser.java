/*
 * Maps a flat login response onto a MemberEntity, reading id, name, phone, photo, token, member
 * type and pay flag from top-level keys.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.MemberEntity;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONObject;

public class LoginParser extends JsonParser<MemberEntity> {

    @Override
    protected MemberEntity parseResult(String resultJson) throws Exception {
        MemberEntity entity = new MemberEntity();
        MyJSONObject result = new MyJSONObject(resultJson);
        entity.setMemberID(result.getInt("member_id"));
        entity.setMemberName(result.getString("member_name"));
        entity.setMemberPhone(result.getString("member_phone"));
        entity.setMemberPhoto(result.getString("header_photo"));
        // The encode_str value is stored as the member token.
        entity.setMemberToken(result.getString("encode_str"));
        entity.setMemberType(result.getInt("member_type"));
        // is_pay is read as an int, not a boolean.
        entity.setMemberIsPay(result.getInt("is_pay"));
        return entity;
    }

}
