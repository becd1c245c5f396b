/*
 * Loader for the subject list. initDataSource builds a twenty-item subject request with no key,
 * and SubjectListTask runs it to fill subjects in the shared SubjectResult.
 */
package unnamed;

import android.content.Context;

import com.xiaomi.gamecenter.standalone.model.DataRequest;
import com.xiaomi.gamecenter.standalone.model.ModelType;
import com.xiaomi.gamecenter.standalone.model.RequestConfig;

public class SubjectListLoader extends BaseDataLoader {


	public SubjectListLoader(Context context) {
		super(context);
	}
	SubjectResult result = new SubjectResult();
	private RequestConfig config;
	DataRequest request;

	@Override
	protected LoaderTask createTask() {
		return new SubjectListTask(this);
	}

	@Override
	protected void initDataSource() {
			// There is no guard, so each initialization swaps in a new config and request.
			config = new RequestConfig(ModelType.Subject, null, null, 20, false);
			request = new SubjectListModelLoader(this, config, context);

	}

}
