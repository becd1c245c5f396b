/*
 * Orders RequestParams by key ignoring case, with null ranked first; used by
 * LocalGameManager.sortInstalledGames.
 */
package com.xiaomi.gamecenter.standalone.data;

import java.util.Comparator;

import com.xiaomi.gamecenter.standalone.model.RequestParams;

class NameComparator implements Comparator {

	final LocalGameManager manager;

	NameComparator(LocalGameManager localgamemanager) {
		manager = localgamemanager;
	}

	/**
	 * Example: keys "apple" and "Banana" compare negative, the same object compares as 0, and a
	 * null first argument returns -1.
	 */
	public int compareByName(RequestParams model1, RequestParams model2) {
		if (model1 == model2)
			return 0;
		if (model1 == null)
			return -1;
		if (model2 == null)
			return 1;
		else
			return model1.key.compareToIgnoreCase(model2.key);
	}

	@Override
	public int compare(Object obj, Object obj1) {
		return compareByName((RequestParams) obj, (RequestParams) obj1);
	}

}
