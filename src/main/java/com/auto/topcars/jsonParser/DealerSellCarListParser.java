/*
 * Parses a paged list of a dealer's car sources into DealerSpecEntity items, taking the total from
 * count, deriving the page count from it, and mapping each list element's model, state, import
 * type, colors, time, price, procedures text and config.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.ui.dealer.entity.DealerSpecEntity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

public class DealerSellCarListParser extends
		JsonParser<BaseDataResult<DealerSpecEntity>> {
	@Override
	protected BaseDataResult<DealerSpecEntity> parseResult(String resultJson)
			throws Exception {
		BaseDataResult<DealerSpecEntity> ret = new BaseDataResult<DealerSpecEntity>();
		MyJSONObject result = new MyJSONObject(resultJson);

		ret.setTotal(result.getInt("count"));
		ret.setPageCount(AppHelper.getPageCount(ret.getTotal()));
		MyJSONArray array = result.getMyJSONArray("list");
		for (int i = 0; i < array.getLength(); i++) {
			MyJSONObject obj = array.getMyJSONObject(i);
			DealerSpecEntity entity = new DealerSpecEntity();
			entity.setSourceId(obj.getInt("source_id"));
			entity.setSpecName(obj.getString("model_name"));
			// source_type is kept both as the numeric state and as its text.
			entity.setCarState(obj.getInt("source_type"));
			entity.setCarState_Str(obj.getString("source_type_v"));
			entity.setImportType_Str(obj.getString("source_import_type_v"));
			// Outer and inner color texts are joined with a slash into one field, so White and
			// Black give White/Black.
			entity.setColorName(obj.getString("source_outer_color_v") + "/"
					+ obj.getString("source_inner_color_v"));
			entity.setCreateTime(obj.getString("source_add_time"));
			entity.setDealerPrice(obj.getString("dealer_price"));
			entity.setShouXu(obj.getString("source_shouxu_v"));
			entity.setConfig(obj.getString("source_peizhi"));
			ret.getResourceList().add(entity);
		}
		return ret;
	}
}
