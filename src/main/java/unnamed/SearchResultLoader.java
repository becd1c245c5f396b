/*
 * Loader for a keyword game search. The key given at construction goes into a twenty-item search
 * request made once, and SearchTask runs it to fill games in the loader's SearchResponse.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.ModelType;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;

public class SearchResultLoader extends BaseDataLoader {

	DataRequest request;

	SearchResponse result = new SearchResponse();
	private RequestConfig config;
	private String key;

	public SearchResultLoader(Context context, String key) {
		super(context);
		this.key = key;
	}

	@Override
	protected LoaderTask createTask() {
		return new SearchTask(this);
	}

	@Override
	protected void initDataSource() {
		// This guard checks request rather than config, and the context comes from getContext().
		if (request == null) {
			config = new RequestConfig(ModelType.Search, key, null, 20, false);
			request = new SearchModelLoader(this, config, getContext());
		}

	}

}
