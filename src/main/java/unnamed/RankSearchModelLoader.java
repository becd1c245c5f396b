/*
 * Request callback for the keyed rank search: it sends the listener a Message with the result
 * code, a found flag and the current page, then stores any non-empty game info array.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.GameInfo;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;
import com.xiaomi.gamecenter.standalone.model.ResultCode;

class RankSearchModelLoader extends DataRequest {
	final RankSearchLoader owner;
	RankSearchModelLoader(RankSearchLoader loader, RequestConfig config, Context context) {
		super(config, context);

		owner = loader;
	}


	@Override
	protected void onResult(Object[] result, ResultCode code, Object object) {
		if (owner.listener != null) {
			Message msg = new Message();
			msg.obj = code;
			msg.arg1 = result != null && result.length != 0 ? 1 : 0;
			// arg2 carries the page from getPage, so the listener can tell which page this outcome
			// belongs to.
			msg.arg2 = getPage();
			owner.listener.onMessage(msg);
		}

		// An empty array is ignored here, so the earlier gameInfos stay and no callback fires.
		if (result != null && result.length > 0) {
			// The cast needs a GameInfo array.
			owner.result.gameInfos = (GameInfo[])result;

			if (owner.callback != null) {
				owner.callback.onDataLoaded(owner.result, code);
			}
		}

	}

}
