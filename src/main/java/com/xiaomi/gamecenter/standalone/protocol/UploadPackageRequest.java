/*
 * Reports a batch of packages to the game-update endpoint by signed POST and keeps the JSON reply.
 * buildParams turns the apps array into three comma-separated lists aligned by position. It then
 * adds the screen density and the common fields and serializes everything with buildParamsString.
 */
package com.xiaomi.gamecenter.standalone.protocol;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.RequestParams;
import com.xiaomi.gamecenter.standalone.model.ResultCode;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ApiUrls;
import unnamed.DeviceInfo;

final class UploadPackageRequest extends BaseRequest {
    private RequestParams[] apps;
    
    public UploadPackageRequest(Context paramContext, RequestParams[] paramArrayOfRequestParams)
    {
      super(paramContext);
      this.apps = paramArrayOfRequestParams;
    }

    @Override
    ResultCode parseResponse(byte[] result) {
      ResultCode resultCode;
      try {
    	  String responseBody = new String(result, "UTF-8");
    	  JSONObject json = new JSONObject(responseBody);
    	  // The reply is kept as a plain JSONObject with no further checks, and getJson returns
    	  // it.
    	  this.result = json;
          resultCode = ResultCode.OK;
      }catch (Exception localException){
        localException.printStackTrace();
        resultCode = ResultCode.RESULT_ERROR;
      }
      return resultCode;
    }
    
    @Override
    String buildParams()
    {
      StringBuilder args = new StringBuilder();
      StringBuilder keys = new StringBuilder();
      StringBuilder signHashs = new StringBuilder();
      
      ArrayList<String> uploadApps = new ArrayList();

      // Entries with a repeated name are dropped and the first one wins, which keeps the three
      // lists aligned. For example, a(p1,h1), b(p2,h2), a(p3,h3) gives packageName "a,b", key
      // "p1,p2" and appSignHash "h1,h2".
      for(final RequestParams app:apps) {
        
        if(!uploadApps.contains(app.name)) {
          uploadApps.add(app.name);

          args.append(app.name).append(",");

          keys.append(app.priority).append(",");

          signHashs.append(app.getExtra()).append(",");

        }

      }

      uploadApps.clear();
      // Removes the trailing comma from each list, so apps must hold at least one entry; an empty
      // builder has no character to delete.
      args.deleteCharAt(args.length() - 1);
      keys.deleteCharAt(keys.length() - 1);
      signHashs.deleteCharAt(signHashs.length() - 1);
      requestParams.put("packageName", args.toString());
      // The key parameter carries each app's priority value.
      requestParams.put("key", keys.toString());
      requestParams.put("appSignHash", signHashs.toString());
      requestParams.put("density", String.valueOf(DeviceInfo.densityDpi));
      addCommonParams();
      String params = buildParamsString();
      return params;
    }

    @Override
    URL buildUrl()
    {
    	URL url = null;
    	try {
    		url = new URL(ApiUrls.myGameUpdateUrl);
    	}catch(MalformedURLException e) {
    		e.printStackTrace();
    	}
    	return url;
    }

    @Override
    HttpMethod getMethod()
    {
      return HttpMethod.POST;
    }

    @Override
    boolean requiresSignature()
    {
      return true;
    }
    
    public JSONObject getJson()
    {
      return (JSONObject)result;
    }
}
