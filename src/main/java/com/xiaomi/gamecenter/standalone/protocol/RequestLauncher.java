package com.xiaomi.gamecenter.standalone.protocol;

import android.content.Context;
import android.util.Pair;

import com.xiaomi.gamecenter.standalone.model.RequestParams;
import com.xiaomi.gamecenter.standalone.model.ResultCode;

public class RequestLauncher {

    /**
     * Each launcher method runs its request synchronously and pairs the request's result with the
     * ResultCode.
     */
    public static Pair startSession(Context paramContext)
    {
      RegisterRequest localLoginRequest = new RegisterRequest(paramContext);
      ResultCode localResultCode = localLoginRequest.execute();
      // The uid is read after execute, so on failure it may be whatever the request left unset.
      return new Pair(localLoginRequest.getUid(), localResultCode);
    }

    public static Pair queryPoints(Context paramContext, int paramInt)
    {
      UpgradeRequest localTokenRequest = new UpgradeRequest(paramContext, paramInt);
      ResultCode localResultCode = localTokenRequest.execute();
      // On RESULT_ERROR the first element of the pair can be null; callers must check the second
      // element first.
      return new Pair(localTokenRequest.getUpgradeResult(), localResultCode);
    }

    public static Pair submitRating(Context paramContext, String  paramString1, String paramString2, int paramInt)
    {
      SubmitRatingRequest localLoginHistoryRequest = new SubmitRatingRequest(paramContext, paramString1, paramString2, paramInt);
      ResultCode localResultCode = localLoginHistoryRequest.execute();
      return new Pair(localLoginHistoryRequest.getResult(), localResultCode);
    }
    
    public static Pair checkLogin(Context paramContext, String paramString, boolean paramBoolean0)
    {
      RankRequest localRankRequest = new RankRequest(paramContext,paramString, paramBoolean0);
      ResultCode localResultCode = localRankRequest.execute();
      // Returns the request's error code rather than a parsed body.
      return new Pair(localRankRequest.getErrCode(), localResultCode);
    }
    public static Pair uploadPackages(Context paramContext, RequestParams[] paramArrayOfRequestParams)
    {
      UploadPackageRequest localUploadPackageRequest = new UploadPackageRequest(paramContext, paramArrayOfRequestParams);
      ResultCode localResultCode = localUploadPackageRequest.execute();
      // The JSON is null when parsing failed, since parseResponse only sets result on success.
      return new Pair(localUploadPackageRequest.getJson(), localResultCode);
    }

	public static Pair openApp(Context paramContext) {
		OpenAppRequest localRequest = new OpenAppRequest(paramContext);
		ResultCode localResultCode = localRequest.execute();
		return new Pair(localRequest.getResult(), localResultCode);
	}
}
