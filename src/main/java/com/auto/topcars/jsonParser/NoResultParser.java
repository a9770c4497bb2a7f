/*
 * Logs the raw response body through LogHelper and always returns null, so callers get no parsed
 * value.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.utils.LogHelper;
import com.auto.topcars.volley.JsonParser;

public class NoResultParser extends JsonParser {

	@Override
	protected Object parseResult(String resultJson) throws Exception {
		LogHelper.i( this , "resultJson:" + resultJson );
		return null;
	}

}
