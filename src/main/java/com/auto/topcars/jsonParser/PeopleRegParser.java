/*
 * Reads the member record nested under login_info and copies its id, name, phone, photo, token,
 * type and payment flag into a new MemberEntity.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.MemberEntity;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONObject;

public class PeopleRegParser extends JsonParser<MemberEntity> {
	@Override
	protected MemberEntity parseResult(String resultJson) throws Exception {
		MemberEntity entity = new MemberEntity();
		MyJSONObject result = new MyJSONObject(resultJson);
		// Every field below comes from the nested login_info object, not the top level, so result
		// is replaced before any read.
		result = result.getMyJSONObject("login_info");
		entity.setMemberID(result.getInt("member_id"));
		entity.setMemberName(result.getString("member_name"));
		entity.setMemberPhone(result.getString("member_phone"));
		entity.setMemberPhoto(result.getString("header_photo"));
		entity.setMemberToken(result.getString("encode_str"));
		entity.setMemberType(result.getInt("member_type"));
		entity.setMemberIsPay(result.getInt("is_pay"));
		return entity;
	}
}
