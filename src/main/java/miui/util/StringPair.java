/*
 * Immutable pair of strings with a comma-joined text form: parse reads it, join writes it, and
 * equals and hashCode treat null fields as values.
 */
package miui.util;

import android.text.TextUtils;

public final class StringPair
{
	public final String first;
	public final String second;

	private StringPair(String first, String second)
	{
		this.first = first;
		this.second = second;
	}

	public static StringPair parse(String raw) {
		StringPair pair = null;

		// Null or empty input, or any split count other than two, gives null; split drops trailing
		// empty strings, so "a," gives one part and "a,b,c" three.
		if (!TextUtils.isEmpty(raw)) {
			String[] components = raw.split(",");

			if (components.length == 2) {
				pair = new StringPair(components[0], components[1]);
			}

		}

		return pair;
	}

	public static StringPair of(String first, String second) {
		return new StringPair(first, second);
	}

	/** The "first,second" form that parse reads back. */
	public String join() {
		return this.first + "," + this.second;
	}

	@Override
	public boolean equals(Object that) {
		boolean ret;
		if (this == that) {
			ret = true;
		} else if ((that == null) || (getClass() != that.getClass())) {
			ret = false;
		} else {
			StringPair o = (StringPair)that;

			if (this.first != null ? !this.first.equals(o.first) : o.first != null) {
				ret = false;
			} else {
				if (this.second != null ? !this.second.equals(o.second) : o.second != null)
					ret = false;
				else
					ret = true;
			}
		}

		return ret;
	}

	@Override
	public int hashCode() {
		// of("a","b") hashes to 97×31+98 = 3105.
		return (this.first != null ? this.first.hashCode() : 0) * 31 + (this.second != null ? this.second.hashCode() : 0);
	}
}
