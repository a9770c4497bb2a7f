/*
 * Turns a brand list response into a map from each group letter to the brands under it. The outer
 * loop walks the brand_list groups, and the inner loop builds one BrandEntity per entry, copying
 * id, name, logo and first pinyin field.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.BrandEntity;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class BrandParser extends JsonParser<Map<String,ArrayList<BrandEntity>>> {

	@Override
	protected Map<String, ArrayList<BrandEntity>> parseResult(String resultJson)
			throws Exception {
		// Insertion order is kept, so the groups come out in the order the response lists them.
		Map<String,ArrayList<BrandEntity>> map = new LinkedHashMap<>();
		MyJSONObject result = new MyJSONObject(resultJson);
		MyJSONArray brandArray = result.getMyJSONArray("brand_list");
		for (int i = 0; i < brandArray.getLength(); i++) {
			MyJSONObject obj = brandArray.getMyJSONObject(i);
			String letter = obj.getString("letter");
			MyJSONArray array = obj.getMyJSONArray("list");
			ArrayList<BrandEntity> brandList = new ArrayList<BrandEntity>();
			for (int j = 0; j < array.getLength(); j++) {
				MyJSONObject brandObj = array.getMyJSONObject(j);
				BrandEntity brandEntity = new BrandEntity();
				brandEntity.setBrandId(brandObj.getInt("brand_id"));
				brandEntity.setBrandName(brandObj.getString("brand_name"));
				brandEntity.setBrandLogo(brandObj.getString("brand_logo"));
				brandEntity.setBrand_first_py(brandObj.getString("brand_first_py"));
				brandList.add(brandEntity);
			}
			// A repeated letter replaces the earlier group's list rather than merging with it.
			map.put(letter, brandList);
		}
		return map;
	}

}
