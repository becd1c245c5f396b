/*
 * Background task for rank data: it sends the request only while no ranks are stored, and it
 * returns the owner's shared result.
 */
package unnamed;

class RankTask extends LoaderTask {
	final RankLoader owner;

	RankTask(RankLoader loader) {
		super(loader);

		owner = loader;
	}

	protected RankResult loadInBackground(Void... params) {
		// Once ranks are set, later runs return the stored ranks without sending the request
		// again.
		if (owner.result.ranks == null)
			owner.request.load();

		return owner.result;
	}

	// AsyncTask entry point, forwards to the typed load
	@Override
	protected LoadResult doInBackground(Void... params) {
		return loadInBackground((Void[]) params);
	}

}
