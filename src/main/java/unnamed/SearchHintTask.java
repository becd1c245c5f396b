/*
 * Background task for search hints: it sends the suggestion request on every run and returns the
 * owner's shared SearchResponse.
 */
package unnamed;

class SearchHintTask extends LoaderTask {
	final SuggestionLoader owner;
	SearchHintTask(SuggestionLoader loader) {
		super(loader);
		owner = loader;
	}

	protected SearchResponse loadInBackground(Void... params) {
		// Before initDataSource has run, request is null and nothing is loaded.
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
