/*
 * Loader for the featured module list. initDataSource builds a six-item request, and createTask
 * returns a FeaturedTask that loads through it; results land in the shared result field.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.ModelType;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;

public class FeaturedLoader extends BaseDataLoader {

	RecommendResult result = new RecommendResult();
	private RequestConfig config;
	DataRequest request;
	public FeaturedLoader(Context context) {
		super(context);
	}
	@Override
	protected LoaderTask createTask() {
		return new FeaturedTask(this);
	}

	@Override
	protected void initDataSource() {
		// This method has no null guard, so each call replaces config and request with new
		// instances.
		config = new RequestConfig(ModelType.Featured, null, null, 6, false);
		request = new FeaturedModelLoader(this, config, context);
	}

}
