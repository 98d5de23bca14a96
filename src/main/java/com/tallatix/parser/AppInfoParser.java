/*
 * Reads code, message and result from the JSON envelope with org.json and throws AhaException for
 * an unsuccessful code. It then decodes the result as a list of AppModel wrapped in an
 * AppInfoModel.
 */
package com.tallatix.parser;

import com.tallatix.model.AppInfoModel;
import com.tallatix.model.AppModel;
import com.tallatix.model.ResponseModel;
import com.tallatix.util.AhaException;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class AppInfoParser {
	public AppInfoModel parse(String response) throws AhaException {
		AppInfoModel result = null;
		try {
			ResponseModel responseModel = new ResponseModel();
			JSONObject jsonObject = new JSONObject(response);
			responseModel.code = jsonObject.getInt("code");
			responseModel.message = jsonObject.getString("message");
			responseModel.result = jsonObject.getString("result");

			if (!responseModel.success()) {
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

	protected AppInfoModel parseResult(String result) {
		Type type = new AppListTypeToken().getType();
		Gson gson = new Gson();
		List<AppModel> list = gson.fromJson(result, type);
		AppInfoModel appInfoModel = new  AppInfoModel();
		appInfoModel.result = list;
		return appInfoModel;
	}
}
