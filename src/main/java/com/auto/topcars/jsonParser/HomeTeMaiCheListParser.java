/*
 * Parses the "arr" array into a list of TeMaiCheEntity, turning the car_status codes into display
 * labels along the way.
 */
package com.auto.topcars.jsonParser;

import android.text.TextUtils;

import com.auto.topcars.ui.home.entity.TeMaiCheEntity;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

import java.util.ArrayList;

public class HomeTeMaiCheListParser extends JsonParser<ArrayList<TeMaiCheEntity>> {

	@Override
	protected ArrayList<TeMaiCheEntity> parseResult(String resultJson) throws Exception {
		ArrayList<TeMaiCheEntity> ret = new ArrayList<TeMaiCheEntity>();
		// Only the "arr" key of the top-level object is read, and this result has no count or
		// paging.
		MyJSONArray array = new MyJSONObject(resultJson).getMyJSONArray("arr");
		for (int i = 0; i < array.getLength(); i++) {
			MyJSONObject obj = array.getMyJSONObject(i);
			TeMaiCheEntity teMaiCheEntity = new TeMaiCheEntity();
			teMaiCheEntity.setId(obj.getInt("id"));
			teMaiCheEntity.setTitle(obj.getString("car_title"));
			teMaiCheEntity.setPrice(obj.getString("car_hot_price"));
			teMaiCheEntity.setImageUrl(obj.getString("attach_url"));
			teMaiCheEntity.setHotcar_type(obj.getString("hotcar_type"));
			teMaiCheEntity.setCar_count(obj.getString("car_count"));
			teMaiCheEntity.setCar_note(obj.getString("car_note"));
			// Status codes become labels: "1" becomes "现货", "2" becomes "期货", and any other value,
			// such as "3", is stored unchanged. TextUtils.equals accepts a null status, which then
			// also passes through unchanged.
			String status=obj.getString("car_status");
			if(TextUtils.equals(status,"1")){
				status="现货";
			}else if(TextUtils.equals(status,"2")){
				status="期货";
			}
			teMaiCheEntity.setCar_status(status);
			ret.add(teMaiCheEntity);
		}
		return ret;
	}

}
