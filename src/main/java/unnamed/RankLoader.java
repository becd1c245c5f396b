/*
 * Loader for the rank list. initDataSource builds a twenty-item rank request once, and RankTask
 * runs it to fill ranks in the shared RankResult.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.ModelType;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;

public class RankLoader extends BaseDataLoader {

	RankResult result = new RankResult();
	private RequestConfig config;
	DataRequest request;

	public RankLoader(Context context) {
		super(context);
	}


	@Override
	protected LoaderTask createTask() {
		return new RankTask(this);
	}

	@Override
	protected void initDataSource() {
		// Guarding on config keeps the first config and request, so repeated initialization reuses
		// the same request object.
		if (config == null) {
			config = new RequestConfig(ModelType.Rank, null, null, 20, false);
			request = new RankModelLoader(this, config, context);
		}

	}
}
