/*
 * Builds a BaseDataResult of SalesManEntity objects from a search response, one per element of its
 * result array and in array order. It reads the same four member fields as the paged salesperson
 * parser.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.ui.mine.entity.SalesManEntity;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

public class MineSalesManSearchListParser extends  JsonParser<BaseDataResult<SalesManEntity>> {

	@Override
	protected BaseDataResult<SalesManEntity> parseResult(String resultJson)
			throws Exception {
		BaseDataResult<SalesManEntity> ret=new BaseDataResult<SalesManEntity>();
		MyJSONObject result=new MyJSONObject(resultJson);
		// Unlike the paged list, no count key is read here, so this parser never sets the total or
		// the page count.
		MyJSONArray array=
				result.getMyJSONArray("result");
		for(int i=0;i<array.getLength();i++){
			MyJSONObject obj=array.getMyJSONObject(i);
			SalesManEntity entity = new SalesManEntity();
			entity.setSalesId(obj.getInt("member_id"));
			entity.setSalesName(obj.getString("member_name"));
			entity.setSalesImg(obj.getString("member_avatar"));
			entity.setSalesJob(obj.getString("member_zhiwei"));
			ret.getResourceList().add(entity);
		}
		return ret;
	}

}
