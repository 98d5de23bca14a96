/*
 * Decodes the common envelope with Gson, turns an unsuccessful code into AhaException, and leaves
 * decoding of the result string to each subclass's parseResult.
 */
package com.tallatix.parser;

import com.tallatix.model.ResponseModel;
import com.tallatix.util.AhaException;
import com.google.gson.Gson;

public abstract class ResponseParser<T> {
	
	public T parse(String response) throws AhaException {
		T result = null;
		try {
			Gson gson = new Gson();
			ResponseModel responseModel = gson.fromJson(response, ResponseModel.class);
			// A null envelope passes this check; reading its result then throws, which surfaces as
			// the parse error.
			if (responseModel != null && !responseModel.success()) {
				throw new AhaException(responseModel.code, responseModel.message);
			}
			result = parseResult(responseModel.result);
		} catch (AhaException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new AhaException(0, "parse error");
		}
		return result;
	}

	protected abstract T parseResult(String result);
}
