/*
 * Header content carrying a single string body; toString shows the body but not the headers.
 */
package braneto.net;

public class StringContent extends HeaderContent {
    private String body;

    public StringContent(String body) {
        this.body = body;
    }

    public String getBody() {
        return this.body;
    }

    public String toString() {
        return "StringContent{body='" + this.body + '\'' + '}';
    }
}
