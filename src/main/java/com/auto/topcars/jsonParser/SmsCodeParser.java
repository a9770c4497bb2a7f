/*
 * Ignores the response body entirely and always returns null as its String result.
 */
package com.auto.topcars.jsonParser;

import com.auto.topcars.volley.JsonParser;

public class SmsCodeParser extends JsonParser<String> {

	@Override
	protected String parseResult(String resultJson) throws Exception {
		return null;
	}

}
