/*
 * Collects a statistics event's fields through create and turns them into a query string. toString
 * starts with the type and adds each non-null field in a fixed order through append. buildQuery
 * adds one more pair at the end without storing it. A field left null is left out of the string,
 * never sent as empty.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A statistics event, sent as the query string toString builds: ac=type, then each field that is
 * set, URL-encoded.
 */
public class ReportEvent {
	private ReportType type;
	private String from;
	private String fromId;
	private String label;
	private String page;
	private String gameId;
	private String position;
	private String quantity;

	public ReportEvent() {
	}

	public static ReportEvent create(ReportType type, String from, String fromId, String label,
			String page, String gameId, String position) {
		// Same as the full create with quantity left null, which toString then omits.
		return create(type, from, fromId, label, page, gameId, position, null);
	}

	public static ReportEvent create(ReportType type, String from, String fromId, String label,
			String page, String gameId, String position, String quantity) {
		ReportEvent event = new ReportEvent();
		event.type = type;
		event.from = from;
		event.fromId = fromId;
		event.label = label;
		event.page = page;
		event.gameId = gameId;
		event.position = position;
		event.quantity = quantity;
		return event;
	}

	@Override
	public String toString() {
		// The type goes in as its string form without URL encoding; a null type gives ac=null.
		StringBuilder sb = new StringBuilder("ac=").append(type);
		// Example: with T as the type's text, from "a b", label "x&y" and the rest null, the
		// result is ac=T&from=a+b&label=x%26y.
		append(sb, "from", from);
		append(sb, "fromId", fromId);
		append(sb, "label", label);
		append(sb, "page", page);
		append(sb, "gameId", gameId);
		append(sb, "position", position);
		append(sb, "quantity", quantity);
		return sb.toString();
	}

	public String buildQuery(String name, String value) {
		StringBuilder sb = new StringBuilder(toString());
		// The extra pair goes last and passes the same null check, so a null value returns the
		// plain toString.
		append(sb, name, value);
		return sb.toString();
	}

	private static void append(StringBuilder sb, String name, String value) {
		if (value != null) {
			try {
				// URLEncoder turns spaces into + and escapes & and =, so a value cannot break the
				// pair structure; the name is appended as it is.
				sb.append('&').append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
