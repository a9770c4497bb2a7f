/*
 * Builds a list of SpecEntity from the speclist array of a response object, one entry per element
 * in order, each holding a model id and name.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.SpecEntity;
import com.auto.topcars.utils.StringHelper;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

import java.util.ArrayList;

public class SpecParser extends JsonParser<ArrayList<SpecEntity>> {

	@Override
	protected ArrayList<SpecEntity> parseResult(String resultJson)
			throws Exception {
		ArrayList<SpecEntity> list = new ArrayList<SpecEntity>();
		MyJSONObject jsonObject = new MyJSONObject(resultJson);
		MyJSONArray myJsonArray = jsonObject.getMyJSONArray("speclist");
		for (int i = 0; i < myJsonArray.getLength(); i++) {
			MyJSONObject obj = myJsonArray.getMyJSONObject(i);
			SpecEntity entity = new SpecEntity();
			// The keys are model_id and model_name. model_id arrives as a string and is converted
			// by StringHelper.getInt, with 0 as its second argument.
			entity.setSpecId(StringHelper.getInt(obj.getString("model_id"), 0));
			entity.setSpecName(obj.getString("model_name"));
			list.add(entity);
		}
		return list;
	}

}
