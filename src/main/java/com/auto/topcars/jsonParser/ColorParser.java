/*
 * Parses one color object with ColorId and ColorName into a one-element list of ColorEntity.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.ColorEntity;
import com.auto.topcars.volley.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColorParser extends JsonParser<ArrayList<ColorEntity>> {

	@Override
	protected ArrayList<ColorEntity> parseResult(String resultJson)
			throws Exception {
		System.out.println(resultJson);

		JSONObject root = new JSONObject(resultJson);
		// The root object is put into a fresh one-element array, so the loop below runs exactly
		// once and the list always holds a single color.
		JSONArray resultArray = new JSONArray();
		resultArray.put(root);
		ArrayList<ColorEntity> colorList = new ArrayList<ColorEntity>();
		for (int i = 0; i < resultArray.length(); i++) {
			JSONObject obj = resultArray.getJSONObject(i);
			ColorEntity colorEntity = new ColorEntity();
			colorEntity.setColorId(obj.getInt("ColorId"));
			colorEntity.setColorName(obj.getString("ColorName"));
			colorList.add(colorEntity);
		}
		return colorList;
	}
}
