/*
 * Background task that sends the search request on every run and returns the owner's
 * SearchResponse.
 */
package unnamed;

class SearchTask extends LoaderTask {
	final SearchResultLoader owner;
	SearchTask(SearchResultLoader loader) {
		super(loader);
		owner = loader;
	}

	protected SearchResponse loadInBackground(Void... params) {
		// A null request means initDataSource has not run, and the response is returned as it is.
		if (owner.request != null)
			owner.request.load();

		return owner.result;
	}

	// AsyncTask entry point, forwards to the typed load
	@Override
	protected LoadResult doInBackground(Void... params) {
		return loadInBackground((Void[]) params);
	}

}
