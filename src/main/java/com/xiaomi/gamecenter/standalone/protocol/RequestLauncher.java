/*
 * Offers one static entry point per server call. Each method builds a fresh request object, runs
 * execute, and then reads that request's decoded payload. It returns the payload paired with the
 * ResultCode as a raw Pair, so callers cast both parts. The payload is read after execute returns
 * and is meaningful only when the code is OK.
 */
package com.xiaomi.gamecenter.standalone.protocol;

import android.content.Context;
import android.util.Pair;

import com.xiaomi.gamecenter.standalone.model.RequestParams;
import com.xiaomi.gamecenter.standalone.model.ResultCode;

public class RequestLauncher {

    public static Pair startSession(Context context)
    {
      RegisterRequest request = new RegisterRequest(context);
      ResultCode resultCode = request.execute();
      return new Pair(request.getUid(), resultCode);
    }

    public static Pair queryPoints(Context context, int upgradeMethod)
    {
      UpgradeRequest request = new UpgradeRequest(context, upgradeMethod);
      ResultCode resultCode = request.execute();
      return new Pair(request.getUpgradeResult(), resultCode);
    }

    public static Pair submitRating(Context context, String  appId, String comment, int point)
    {
      SubmitRatingRequest request = new SubmitRatingRequest(context, appId, comment, point);
      ResultCode resultCode = request.execute();
      return new Pair(request.getResult(), resultCode);
    }
    
    public static Pair checkLogin(Context context, String gameId, boolean rank)
    {
      RankRequest request = new RankRequest(context,gameId, rank);
      ResultCode resultCode = request.execute();
      // For the rank request, the first element is its error code rather than a parsed result
      // object.
      return new Pair(request.getErrCode(), resultCode);
    }
    public static Pair uploadPackages(Context context, RequestParams[] apps)
    {
      UploadPackageRequest request = new UploadPackageRequest(context, apps);
      ResultCode resultCode = request.execute();
      // The first element is the raw JSON reply and the second is the ResultCode.
      return new Pair(request.getJson(), resultCode);
    }

	public static Pair openApp(Context context) {
		OpenAppRequest request = new OpenAppRequest(context);
		ResultCode resultCode = request.execute();
		return new Pair(request.getResult(), resultCode);
	}
}
