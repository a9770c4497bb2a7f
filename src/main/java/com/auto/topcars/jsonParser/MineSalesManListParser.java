/*
 * Turns a paged salesperson response into a BaseDataResult. The top-level count becomes the total
 * and a page count is derived from it. Each object in the list array becomes one SalesManEntity,
 * appended in array order.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.ui.mine.entity.SalesManEntity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

public class MineSalesManListParser extends JsonParser<BaseDataResult<SalesManEntity>> {
	@Override
	protected BaseDataResult<SalesManEntity> parseResult(String resultJson)
			throws Exception {
		BaseDataResult<SalesManEntity> ret = new BaseDataResult<SalesManEntity>();
		MyJSONObject result = new MyJSONObject(resultJson);
		// The total is read from count, not from the length of list. The page count on the next
		// line is computed from it, so this line has to come first.
		ret.setTotal(result.getInt("count"));
		ret.setPageCount(AppHelper.getPageCount(ret.getTotal()));
		MyJSONArray array = result.getMyJSONArray("list");
		for(int i = 0 ; i < array.getLength() ; i++ ){
			MyJSONObject obj = array.getMyJSONObject(i);
			SalesManEntity entity = new SalesManEntity();
			entity.setSalesId(obj.getInt("member_id"));
			entity.setSalesName(obj.getString("member_name"));
			entity.setSalesImg(obj.getString("member_avatar"));
			entity.setSalesJob(obj.getString("member_zhiwei"));
			// Entries keep the array's order, so a list index matches the element's position in
			// the response.
			ret.getResourceList().add(entity);
		}
		return ret;
	}

}
