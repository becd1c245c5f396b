/*
 * Growable stack of primitive shorts backed by an array, with top holding the index of the last
 * pushed element (-1 when empty).
 */
package unnamed;

public class ShortStack {
	private int top = -1;
	private short[] values;

	public ShortStack(int initial) {
		values = new short[initial];
	}

	private void grow() {
		short[] newstack = new short[values.length * 2];
		System.arraycopy(values, 0, newstack, 0, values.length);
		values = newstack;
	}

	/**
	 * No empty check: popping with top at -1 reads index -1 and throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public short pop() {
		return values[top--];
	}

	public void push(short n) {
		// The array is full when top + 1 equals its length; with initial 4, the fifth push doubles
		// it to 8.
		if (values.length == top + 1) {
			grow();
		}
		values[++top] = n;
	}

	/**
	 * Only resets top; old values stay in the array and are overwritten by later pushes.
	 */
	public void clear() {
		top = -1;
	}

	@Override
	public String toString() {
		final StringBuilder buf = new StringBuilder();
		buf.append("<ShortStack vector:[");
		// Prints the whole backing array, including slots above top, and marks the top slot;
		// values [1,2,0,0] with top 1 give "<ShortStack vector:[1 >>2<< 0 0]>".
		for (int i = 0; i < values.length; i++) {
			if (i != 0) {
				buf.append(" ");
			}
			if (i == top) {
				buf.append(">>");
			}

			buf.append(values[i]);

			if (i == top) {
				buf.append("<<");
			}
		}
		buf.append("]");
		buf.append(">");
		return buf.toString();
	}

}
