/*
 * Parses a paged car source list: the total comes from count, the page count is derived from it
 * with AppHelper.getPageCount, and each element of list becomes a CarSourceEntity appended to the
 * result. Apart from source_type, coded fields keep only their _v display text here, unlike the
 * detail parser, which also stores their ids.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.ui.home.entity.CarSourceEntity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

public class CarSourceListParser extends
		JsonParser<BaseDataResult<CarSourceEntity>> {
	@Override
	protected BaseDataResult<CarSourceEntity> parseResult(String resultJson)
			throws Exception {
		BaseDataResult<CarSourceEntity> ret = new BaseDataResult<CarSourceEntity>();
		MyJSONObject result = new MyJSONObject(resultJson);

		ret.setTotal(result.getInt("count"));
		// Depends on setTotal having run first, since the page count is computed from getTotal.
		ret.setPageCount(AppHelper.getPageCount(ret.getTotal()));
		MyJSONArray array = result.getMyJSONArray("list");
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

			// Phone is set to an empty string for every list entry rather than read from the
			// response.
			entity.setPhone("");

			// member_type 1 shows member_type_v; any other value, for example 2, shows
			// dealer_com_type_v instead.
			if (obj.getInt("member_type") == 1) {
				entity.setMemberType_V(obj.getString("member_type_v"));
			} else {
				entity.setMemberType_V(obj.getString("dealer_com_type_v"));
			}

			entity.setCreateTime(obj.getString("source_add_time"));
			
			// Trimmed to drop surrounding whitespace from the config text.
			entity.setConfig(obj.getString("source_peizhi").trim());
			
			entity.setImg1(obj.getString("source_first_pic"));
			entity.setCityName(obj.getString("city_name"));
			ret.getResourceList().add(entity);
		}
		return ret;
	}
}
