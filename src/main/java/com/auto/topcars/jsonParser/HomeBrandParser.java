/*
 * Groups brands by initial letter. Each element of "brand_list" holds a letter and its own "list"
 * of brands, which become an ArrayList of BrandEntity stored under that letter. The LinkedHashMap
 * keeps the letter groups in the order the response gives them.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.BrandEntity;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class HomeBrandParser extends JsonParser<Map<String, ArrayList<BrandEntity>>> {

	public HomeBrandParser() {
	}

	@Override
	protected Map<String, ArrayList<BrandEntity>> parseResult(String resultJson) throws Exception {
		// A LinkedHashMap is used so that iteration follows response order. If two groups share a
		// letter, put makes the later list replace the earlier one.
		Map<String, ArrayList<BrandEntity>> map = new LinkedHashMap<String, ArrayList<BrandEntity>>();
		MyJSONArray brandArray = new MyJSONObject(resultJson).getMyJSONArray("brand_list");
		for (int i = 0; i < brandArray.getLength(); ++i) {
			MyJSONObject obj = brandArray.getMyJSONObject(i);
			String letter = obj.getString("letter");
			MyJSONArray array = obj.getMyJSONArray("list");
			ArrayList<BrandEntity> brandList = new ArrayList<BrandEntity>();
			for (int j = 0; j < array.getLength(); ++j) {
				MyJSONObject brandObj = array.getMyJSONObject(j);
				BrandEntity brandEntity = new BrandEntity();
				brandEntity.setBrandId(brandObj.getInt("brand_id"));
				brandEntity.setBrandName(brandObj.getString("brand_name"));
                brandEntity.setBrandLogo(brandObj.getString("brand_logo"));
				brandEntity.setBrand_first_py(brandObj.getString("brand_first_py"));
				brandList.add(brandEntity);
			}
			map.put(letter, brandList);
		}
		return map;
	}

}
