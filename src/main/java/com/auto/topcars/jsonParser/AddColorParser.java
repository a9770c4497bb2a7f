/*
 * Returns the diy_color_id integer from a response object; any reading or parsing error propagates
 * to the caller.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.volley.JsonParser;
import com.auto.topcars.volley.MyJSONObject;

public class AddColorParser extends JsonParser<Integer> {
    @Override
    protected Integer parseResult(String resultJson) throws Exception {
        MyJSONObject result = new MyJSONObject(resultJson);
        return result.getInt("diy_color_id");
    }
}
