/*
 * Parses a message response into a BaseDataResult of MessageEntity. msg_count sets the total and,
 * through AppHelper, the page count, and the msgs array is copied in reverse order.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.entity.BaseDataResult;
import com.auto.topcars.ui.mine.entity.MessageEntity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.utils.StringHelper;
import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONArray;
import com.auto.topcars.volley.MyJSONObject;

public class MyChartParser extends JsonParser<BaseDataResult<MessageEntity>> {
	@Override
	protected BaseDataResult<MessageEntity> parseResult(String resultJson)
			throws Exception {
		BaseDataResult<MessageEntity> ret = new BaseDataResult<MessageEntity>();
		MyJSONObject result = new MyJSONObject(resultJson);
		ret.setTotal(result.getInt("msg_count"));
		ret.setPageCount(AppHelper.getPageCount(ret.getTotal()));
		MyJSONArray array = result.getMyJSONArray("msgs");
		// The loop runs from the last element down to index 0, so the resource list is the reverse
		// of the server order: msgs [a, b, c] becomes [c, b, a].
		for (int i = array.getLength() - 1; i >= 0 ; i--) {
			MyJSONObject obj = array.getMyJSONObject(i);
			MessageEntity entity = new MessageEntity();
			// The id and member-id fields are read as strings and converted by
			// StringHelper.getInt, with 0 as its second argument.
			entity.setMessageId(StringHelper.getInt(obj.getString("msg_id"), 0));
			entity.setMessageContent(obj.getString("msg_content"));
			entity.setReceiveMemberId(StringHelper.getInt(obj.getString("msg_receive_uid"), 0));
			entity.setSendMemberId(StringHelper.getInt(obj.getString("msg_send_uid"), 0));
			entity.setTime(obj.getString("msg_add_time"));
			ret.getResourceList().add(entity);
		}
		return ret;
	}

}
