/*
 * Background task for the featured loader: it sends the request only while no modules are stored,
 * then returns the owner's shared result.
 */
package unnamed;

class FeaturedTask extends LoaderTask {
	final FeaturedLoader owner;
	FeaturedTask(FeaturedLoader loader) {
		super(loader);
		owner = loader;
	}

	protected RecommendResult loadInBackground(Void... params) {

		// Once modules are set, later runs skip the request and return the stored result.
		if (owner.result.modules == null)
			owner.request.load();

		return owner.result;
	}

	// AsyncTask entry point, forwards to the typed load
	@Override
	protected LoadResult doInBackground(Void... params) {
		return loadInBackground((Void[]) params);
	}

}
