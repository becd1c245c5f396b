/*
 * Request callback for the featured loader: it stores the returned modules in its owner's result
 * and passes that result to the owner's callback.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.Module;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;
import com.xiaomi.gamecenter.standalone.model.ResultCode;

class FeaturedModelLoader extends DataRequest {
	final FeaturedLoader owner;
	FeaturedModelLoader(FeaturedLoader loader,RequestConfig config, Context context) {
		super(config, context);

		owner = loader;
	}

	@Override
	protected void onResult(Object[] result, ResultCode code, Object object) {


		// A null result leaves the previous modules in place and sends no callback.
		if (result != null) {
			// The cast needs a Module array; any other array type throws ClassCastException.
			owner.result.modules = (Module[])result;
			if (owner.callback != null) {
				 owner.callback.onDataLoaded(owner.result, code);
			}

		}

	}

}
