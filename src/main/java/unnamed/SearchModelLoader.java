/*
 * Request callback for search results: it sends the listener a Message with the code, a found flag
 * and the page, then stores a non-null game array in games and calls the owner's callback.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;
import com.xiaomi.gamecenter.standalone.model.ResultCode;

class SearchModelLoader extends DataRequest {
	final SearchResultLoader owner;
	SearchModelLoader(SearchResultLoader loader, RequestConfig config, Context context) {
		super(config, context);
		owner = loader;
	}


	@Override
	protected void onResult(Object[] result, ResultCode code, Object object) {

		if (owner.listener != null) {
			Message msg = new Message();
			msg.obj = code;
			msg.arg1 = result != null && result.length != 0 ? 1 : 0;
			// arg2 is the page of this response, read from the request.
			msg.arg2 = getPage();
			owner.listener.onMessage(msg);
		}

		// Empty arrays are stored and passed on; only null leaves games unchanged.
		if (result != null) {
			owner.result.games = (GameInfo[])result;

			if (owner.callback != null) {
				owner.callback.onDataLoaded(owner.result, code);
			}
		}

	}



}
