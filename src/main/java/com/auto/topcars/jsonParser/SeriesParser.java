/*
 * Builds a list of SeriesEntity from the serieslist array of a response object, one entry per
 * element in order, each holding a series id and name.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.SeriesEntity;
import com.auto.topcars.utils.StringHelper;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

import java.util.ArrayList;

public class SeriesParser extends JsonParser<ArrayList<SeriesEntity>> {

	@Override
	protected ArrayList<SeriesEntity> parseResult(String resultJson)
			throws Exception {
		ArrayList<SeriesEntity> list = new ArrayList<SeriesEntity>();
		MyJSONObject jsonObject = new MyJSONObject(resultJson);
		MyJSONArray myJsonArray = jsonObject.getMyJSONArray("serieslist");
		for (int i = 0; i < myJsonArray.getLength(); i++) {
			MyJSONObject obj = myJsonArray.getMyJSONObject(i);
			SeriesEntity entity = new SeriesEntity();
			// series_id is read as a string and turned into an int by StringHelper.getInt, with 0
			// as its second argument, rather than by getInt on the object.
			entity.setSeriesId(StringHelper.getInt(obj.getString("series_id"), 0));
			entity.setSeriesName(obj.getString("series_name"));
			list.add(entity);
		}
		return list;
	}

}
