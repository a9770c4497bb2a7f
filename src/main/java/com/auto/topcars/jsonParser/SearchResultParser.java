/*
 * Maps a top-level JSON array of car listings to CarSourceEntity objects in array order. It fills
 * id, model, price, state, colours, paperwork, VIN, seller, time, configuration, first picture and
 * city from their keys.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.ui.home.entity.CarSourceEntity;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

import java.util.ArrayList;

public class SearchResultParser extends
		JsonParser<ArrayList<CarSourceEntity>> {
	@Override
	protected ArrayList<CarSourceEntity> parseResult(String resultJson)
			throws Exception {
		ArrayList<CarSourceEntity> ret = new ArrayList<CarSourceEntity>();
		MyJSONArray array = new MyJSONArray(resultJson);
		for (int i = 0; i < array.getLength(); i++) {
			MyJSONObject obj = array.getMyJSONObject(i);
			CarSourceEntity entity = new CarSourceEntity();
			entity.setSourceId(obj.getInt("source_id"));
			entity.setSpecName(obj.getString("model_name"));
			entity.setPrice(obj.getString("dealer_price"));
			entity.setCarStateId(obj.getInt("source_type"));
			entity.setCarState_Str(obj.getString("source_type_v"));
			entity.setImportType(obj.getString("source_import_type_v"));
			entity.setOutColor(obj.getString("source_outer_color_v"));
			entity.setInColor(obj.getString("source_inner_color_v"));
			entity.setShouXu(obj.getString("source_shouxu_v"));
			entity.setVIN(obj.getString("source_car_no"));
			entity.setMemberName(obj.getString("member_name"));
			// Phone is set to an empty string for every entry rather than read from the response.
			entity.setPhone("");
			// The seller label depends on member_type. When it equals 1, member_type_v is used;
			// any other value, for example 2, takes dealer_com_type_v instead.
			if( obj.getInt("member_type") == 1 )
				entity.setMemberType_V(obj.getString("member_type_v"));
			else
				entity.setMemberType_V(obj.getString("dealer_com_type_v"));
			entity.setCreateTime(obj.getString("source_add_time"));
			// The configuration text has its leading and trailing whitespace trimmed before it is
			// stored.
			entity.setConfig(obj.getString("source_peizhi").trim());
			entity.setImg1(obj.getString("source_first_pic"));
			entity.setCityName(obj.getString("city_name"));
			ret.add(entity);
		}
		return ret;
	}
}
