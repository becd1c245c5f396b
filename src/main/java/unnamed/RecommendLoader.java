/*
 * Loader for the recommendation list. initDataSource creates a twenty-item recommend request once,
 * and RecommendTask runs it; the callback stores recommends in the shared RecommendResult.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.ModelType;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;

public class RecommendLoader extends BaseDataLoader {


	RecommendResult result = new RecommendResult();
	private RequestConfig config;
	DataRequest request;
	public RecommendLoader(Context context) {
		super(context);
	}
	@Override
	protected LoaderTask createTask() {
		return new RecommendTask(this);
	}

	@Override
	protected void initDataSource() {
		// Guarding on config keeps one request object across repeated initialization.
		if (config == null) {
			config = new RequestConfig(ModelType.Recommend, null, null, 20, false);
			request = new RecommendModelLoader(this, config, context);
		}

	}



}
