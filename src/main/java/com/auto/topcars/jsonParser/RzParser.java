/*
 * Returns the integer rz_state field of the top-level response object, boxed as an Integer. No
 * other key is read.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONObject;

public class RzParser extends JsonParser<Integer> {

	@Override
	protected Integer parseResult(String resultJson) throws Exception {
		MyJSONObject result = new MyJSONObject(resultJson);
		return result.getInt("rz_state");
	}

}
