/*
 * Background task for recommendations: it sends the request on every run, with no cache or null
 * check, and returns the shared result.
 */
package unnamed;

class RecommendTask extends LoaderTask {
	final RecommendLoader owner;
	RecommendTask(RecommendLoader loader) {
		super(loader);
		owner = loader;
	}

	protected RecommendResult loadInBackground(Void... params) {
		// request is set by initDataSource, which must run first, or this line throws
		// NullPointerException.
		owner.request.load();

		return owner.result;
	}

	// AsyncTask entry point, forwards to the typed load
	@Override
	protected LoadResult doInBackground(Void... params) {
		return loadInBackground((Void[]) params);
	}

}
