/*
 * Loader for search hints. The key given at construction goes into a twenty-item hint request
 * built once, and SearchHintTask runs it to fill suggestions in the loader's SearchResponse.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.ModelType;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;

public class SuggestionLoader extends BaseDataLoader {

	DataRequest request;
	SearchResponse result = new SearchResponse();
	private RequestConfig config;
	private String key;
	public SuggestionLoader(Context context, String key) {
		super(context);
		this.key = key;
	}

	@Override
	protected LoaderTask createTask() {
		return new SearchHintTask(this);
	}

	@Override
	protected void initDataSource() {
		// Guarding on request keeps one request object, and getContext() supplies its context.
		if (request == null) {
			config = new RequestConfig(ModelType.SearchHint, key, null, 20, false);
			request = new SearchHintModelLoader(this, config, getContext());
		}


	}

}
