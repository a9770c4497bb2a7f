package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.ui.mine.entity.SalesManEntity;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

/**
 * Same per-entry fields as MineSalesManListParser, but the entries sit under "result" and no total
 * or page count is set here.
 */
public class MineSalesManSearchListParser extends  JsonParser<BaseDataResult<SalesManEntity>> {

	@Override
	protected BaseDataResult<SalesManEntity> parseResult(String resultJson)
			throws Exception {
		BaseDataResult<SalesManEntity> ret=new BaseDataResult<SalesManEntity>();
		MyJSONObject jsObject=new MyJSONObject(resultJson);
		MyJSONArray myJsonArray=
				jsObject.getMyJSONArray("result");
		for(int i=0;i<myJsonArray.getLength();i++){
			MyJSONObject job=myJsonArray.getMyJSONObject(i);
			SalesManEntity entity = new SalesManEntity();
			entity.setSalesId(job.getInt("member_id"));
			entity.setSalesName(job.getString("member_name"));
			entity.setSalesImg(job.getString("member_avatar"));
			entity.setSalesJob(job.getString("member_zhiwei"));
			ret.getResourceList().add(entity);
		}
		return ret;
	}

}
