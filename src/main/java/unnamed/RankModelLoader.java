/*
 * Request callback for the rank loader: it reports each outcome to the owner's listener as a
 * Message, then stores any non-null rank array and passes the result to the owner's callback.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.Rank;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;
import com.xiaomi.gamecenter.standalone.model.ResultCode;

class RankModelLoader extends DataRequest {

	final RankLoader owner;
	RankModelLoader(RankLoader loader, RequestConfig config, Context context) {
		super(config, context);

		owner = loader;
	}

	@Override
	protected void onResult(Object[] result, ResultCode code, Object object) {
		if (owner.listener != null) {
			Message msg = new Message();
			msg.obj = code;
			// arg1 is 1 only for a non-null, non-empty result; an empty array gives 0 but is still
			// stored below.
			msg.arg1 = result != null && result.length != 0 ? 1 : 0;
			owner.listener.onMessage(msg);
		}

		// An empty array still replaces ranks and triggers the callback; only null is skipped.
		if (result != null) {
			owner.result.ranks = (Rank[])result;
			if (owner.callback != null) {
				 owner.callback.onDataLoaded(owner.result, code);
			}

		}

	}

}
