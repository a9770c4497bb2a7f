/*
 * Reads the status code and message from the top-level response object into a SimpleResultEntity,
 * assigning its public status and msg fields directly. No other keys are read.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.ui.mine.entity.SimpleResultEntity;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONObject;

public class SimpleResultParser extends JsonParser<SimpleResultEntity> {

	@Override
	protected SimpleResultEntity parseResult(String resultJson)
			throws Exception {
		SimpleResultEntity entity = new SimpleResultEntity();
		MyJSONObject result = new MyJSONObject(resultJson);
		entity.status = result.getInt("status");
		entity.msg = result.getString("msg");
		return entity;
	}

}
