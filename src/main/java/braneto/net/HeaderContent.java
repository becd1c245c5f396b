/*
 * Holds a mutable map of string headers, to which subclasses add a body.
 */
package braneto.net;

import java.util.HashMap;
import java.util.Map;

public class HeaderContent {
    private final Map headers;

    public HeaderContent() {
        this.headers = new HashMap();
    }

    public String getHeader(String name) {
        return (String)this.headers.get(name);
    }

    public Map getHeaders() {
        return this.headers;
    }

    /**
     * Returns nothing new: getHeaders exposes this live map, a later value overwrites an earlier
     * one for the same name, and lookups are case-sensitive.
     */
    public void addHeaders(Map headers) {
        this.headers.putAll(headers);
    }

    public String toString() {
        return "HeaderContent{headers=" + this.headers + '}';
    }
}
