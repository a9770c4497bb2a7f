/*
 * Converts the list array of a search response into SearchEntity objects, one per element in array
 * order. Each brand and series field is copied from the key of the same name.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.ui.home.entity.SearchEntity;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

import java.util.ArrayList;

public class SearchParser extends JsonParser<ArrayList<SearchEntity>> {

	@Override
	protected ArrayList<SearchEntity> parseResult(String resultJson)
			throws Exception {
		ArrayList<SearchEntity> list = new ArrayList<SearchEntity>();
		MyJSONObject result = new MyJSONObject(resultJson);
		MyJSONArray array = result.getMyJSONArray("list");
		for (int i = 0 ; i < array.getLength() ; i++) {
			MyJSONObject obj = array.getMyJSONObject(i);
			SearchEntity entity = new SearchEntity();
			// Only brand_id and series_id are read as integers. Every other field, including ids
			// such as attach_id and sbrand_id, is stored as a string.
			entity.setAttach_id(obj.getString("attach_id"));
			entity.setBrand_en_name(obj.getString("brand_en_name"));
			entity.setBrand_first_py(obj.getString("brand_first_py"));
			entity.setBrand_get_url(obj.getString("brand_get_url"));
			entity.setBrand_id(obj.getInt("brand_id"));
			entity.setBrand_logo(obj.getString("brand_logo"));
			entity.setBrand_name(obj.getString("brand_name"));
			entity.setIs_use(obj.getString("is_use"));
			entity.setNew_series_name(obj.getString("new_series_name"));
			entity.setSbrand_id(obj.getString("sbrand_id"));
			entity.setSeries_first_py(obj.getString("series_first_py"));
			entity.setSeries_get_url(obj.getString("series_get_url"));
			entity.setSeries_id(obj.getInt("series_id"));
			entity.setSeries_name(obj.getString("series_name"));
			entity.setSeries_rank(obj.getString("series_rank"));
			entity.setSeries_short_name(obj.getString("series_short_name"));
			entity.setSeries_type(obj.getString("series_type"));
			// Entities are appended in array order, so a list index matches the element's position
			// in the response.
			list.add(entity);
		}
		return list;
	}

}
