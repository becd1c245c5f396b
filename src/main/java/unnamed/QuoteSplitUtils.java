/*
 * Splits a string on semicolons but keeps semicolons that sit inside single quotes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class QuoteSplitUtils
{
    public static int countChar(String str, char ch) {
        int count = 0;
        if (str == null || str.length() == 0)
            return count;
        for (int i = 0; i < str.length(); i++)
            if (str.charAt(i) == ch)
                count ++;
        return count;
    }


    /**
     * 描述: 以分号为分隔符，但是其中引号里的分号不做分隔符属性
     */
    public static String[] splitOnQuotes(String sqlStatments) {
        List<String> resultList = new ArrayList<String>();
        String[] splits = sqlStatments.split(";");
        StringBuilder sb = new StringBuilder();
        for (String item : splits) {
            sb.append(item);
            // While the running quote count is odd, pieces are joined back with ';', so a;'b;c';d
            // yields a, 'b;c' and d. String.split drops trailing empty pieces, so a final ';' adds
            // no empty entry.
            int count = countChar(sb.toString(), '\'');
            if (count == 0 || (count % 2) == 0) {
                resultList.add(sb.toString());
                sb.setLength(0);
            } else {
                sb.append(';');
            }
        }
        return resultList.toArray(new String[0]);
    }

}
