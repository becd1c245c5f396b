/*
 * Background task that sends the keyed rank request on every run, with no cache check, and returns
 * the owner's shared result.
 */
package unnamed;

class RankSearchTask extends LoaderTask {
	final RankSearchLoader owner;
	RankSearchTask(RankSearchLoader loader) {
		super(loader);

		owner = loader;
	}


	protected RankResult loadInBackground(Void... params) {
		// If initDataSource has not run, request is null and the result is returned unchanged.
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
