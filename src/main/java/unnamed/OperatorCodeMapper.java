/*
 * Shared singleton that maps operator codes through one static lookup table.
 */
package unnamed;

public class OperatorCodeMapper {
	private static final OperatorCodeTable table = new OperatorCodeTable();
	static final OperatorCodeMapper instance = new OperatorCodeMapper();

	public static OperatorCodeMapper getInstance() {
		return instance;
	}

	/**
	 * Unknown codes come back unchanged, as OperatorCodeTable.lookup returns its input when no
	 * entry matches.
	 */
	public String mapOperatorCode(String mobileNumericCode) {
		return table.lookup(mobileNumericCode);
	}
}
