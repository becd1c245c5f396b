/*
 * Loader for a keyed rank search. The key passed at construction goes into a twenty-item rank
 * request built once, and RankSearchTask runs it to fill gameInfos in the shared RankResult.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.ModelType;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;

public class RankSearchLoader extends BaseDataLoader {

	RankResult result = new RankResult();
	private RequestConfig config;
	DataRequest request;
	private String key;

	public RankSearchLoader(Context context, String key) {
		super(context);
		this.key = key;
	}

	@Override
	protected LoaderTask createTask() {
		return new RankSearchTask(this);
	}

	@Override
	protected void initDataSource() {
		if (config == null) {
			// The key is copied into the config only at the first initialization; a null key is
			// passed through unchanged.
			config = new RequestConfig(ModelType.Rank, key, null, 20, false);
			request = new RankSearchModelLoader(this, config, context);
		}

	}
}
