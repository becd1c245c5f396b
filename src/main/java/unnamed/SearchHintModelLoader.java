/*
 * Request callback for search hints: it reports the result code and a found flag to the listener,
 * then stores a non-null array as suggestions and passes the shared response to the owner's
 * callback.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;
import com.xiaomi.gamecenter.standalone.model.ResultCode;

class SearchHintModelLoader extends DataRequest {
	final SuggestionLoader owner;
	SearchHintModelLoader(SuggestionLoader loader, RequestConfig config, Context context) {
		super(config, context);
		owner = loader;
	}

	@Override
	protected void onResult(Object[] result, ResultCode code, Object object) {

		if (owner.listener != null) {
			Message msg = new Message();
			msg.obj = code;
			// No page number is sent here, so arg2 stays at the default of 0.
			msg.arg1 = result != null && result.length != 0 ? 1 : 0;
			owner.listener.onMessage(msg);
		}

		if (result != null) {
			// The cast needs a String array; an empty array is stored as well.
			owner.result.suggestions = (String[])result;

			if (owner.callback != null)
				owner.callback.onDataLoaded(owner.result, code);
		}

	}

}
