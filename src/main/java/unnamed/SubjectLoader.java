/*
 * Loader for one subject's games. The key from the constructor goes into a twenty-item subject
 * request built once, and SubjectTask runs it to fill games in the shared SubjectResult.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.ModelType;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;

public class SubjectLoader extends BaseDataLoader {

	public SubjectLoader(Context context, String key) {
		super(context);
		this.key = key;
		// This private context field hides the inherited one and is the context passed to the
		// request.
		this.context = context;
	}

	SubjectResult result = new SubjectResult();
	private RequestConfig config;
	DataRequest request;
	private String key;
	private Context context;

	@Override
	protected LoaderTask createTask() {
		return new SubjectTask(this);
	}

	@Override
	protected void initDataSource() {
		if (config == null) {
			// Unlike the subject list loader, this request carries the key and is created only
			// once.
			config = new RequestConfig(ModelType.Subject, key, null, 20, false);
			request = new SubjectModelLoader(this, config, context);
		}

	}

}
