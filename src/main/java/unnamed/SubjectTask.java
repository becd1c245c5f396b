/*
 * Background task that sends the subject games request on every run and returns the shared
 * SubjectResult.
 */
package unnamed;

class SubjectTask extends LoaderTask {
	final SubjectLoader owner;
	SubjectTask(SubjectLoader loader) {
		super(loader);
		owner = loader;
	}

	protected SubjectResult loadInBackground(Void... params) {
		// Nothing loads until initDataSource has set request.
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
