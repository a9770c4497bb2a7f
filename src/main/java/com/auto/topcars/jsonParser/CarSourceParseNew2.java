/*
 * Reads three counters from a response object, company_count, member_count and count, storing each
 * on a new CarSourceNew2Entity. Nothing else in the response is read.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.CarSourceNew2Entity;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONObject;

public class CarSourceParseNew2 extends JsonParser<CarSourceNew2Entity> {

	@Override
	protected CarSourceNew2Entity parseResult(String resultJson) throws Exception {
		CarSourceNew2Entity entity = new CarSourceNew2Entity();

		MyJSONObject obj = new MyJSONObject(resultJson);
		entity.setCompanyCount(obj.getInt("company_count"));
		entity.setMemberCount(obj.getInt("member_count"));
		entity.setCount(obj.getInt("count"));

		return entity;
	}
}
