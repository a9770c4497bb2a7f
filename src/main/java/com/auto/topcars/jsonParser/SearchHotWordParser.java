/*
 * Parses a response whose top level is a JSON array, not an object, into a list of
 * SearchHotWordEntity. There is one entry per element in order, each holding series_id, brand_id
 * and name.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.ui.home.entity.SearchHotWordEntity;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

import java.util.ArrayList;

public class SearchHotWordParser extends JsonParser<ArrayList<SearchHotWordEntity>>{

	@Override
	protected ArrayList<SearchHotWordEntity> parseResult(String resultJson)
			throws Exception {
		ArrayList<SearchHotWordEntity> list = new ArrayList<SearchHotWordEntity>();
		MyJSONArray result = new MyJSONArray(resultJson);
		for (int i = 0 ; i < result.getLength() ; i++ ) {
			MyJSONObject obj = result.getMyJSONObject(i);
			SearchHotWordEntity entity = new SearchHotWordEntity();
			// Values go straight into the entity's public fields instead of through setters.
			entity.series_id = obj.getInt("series_id");
			entity.brand_id = obj.getInt("brand_id");
			entity.name = obj.getString("name");
			list.add(entity);
		}
		return list;
	}

}
