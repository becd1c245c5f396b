/*
 * Maps an operator code to a canonical code using two parallel arrays searched linearly. Both
 * arrays hold 13 entries and must stay the same length and order, since an index found in the
 * first selects the answer in the second.
 */
package unnamed;

class OperatorCodeTable {
    private final String[] mccMncCodes = {"46000", "46001", "46002", "46003", "46005",
            "46006", "46007", "46009", "46601", "46605", "46689", "46692", "46697"};
    private final String[] operatorCodes = {"46000", "46001", "46000", "46003", "46003",
            "46001", "46000", "46003", "46601", "46605", "46689", "46692", "46697"};

    private int indexOfCode(String mccMnc) {

        for (int i = 0; i < mccMncCodes.length; ++i) {
            String code = mccMncCodes[i];
            // A null argument never matches because equals(null) is false, so lookup returns null.
            if(code.equals(mccMnc)) {
                return i;
            }
        }

        return -1;
    }

    String lookup(String mccMnc) {
        int index = indexOfCode(mccMnc);
        // For example "46002" is found at index 2 and yields "46000", while "46011" is absent and
        // is returned as is.
        return index >= 0 ? operatorCodes[index] : mccMnc;
    }
}
