/*
 * Holds one ad report and renders it, through toString, as a query string of key=value pairs
 * joined by ampersands.
 */
package unnamed;

public class AdReportParams extends ReportEvent {

    private long adId;
    private String mid;
    private int type;

    public AdReportParams(long adId, String mid, int type) {
        this.adId = adId;
        this.mid = mid;
        this.type = type;
    }

    @Override
    public String toString() {
        // Example: adId 42, mid "m1", type 3 gives ac=adsreport&adId=42&mid=m1&type=3; a null mid
        // appears as the text null, and no value is URL-encoded.
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("ac=adsreport").append("&")
                .append("adId=").append(adId).append("&")
                .append("mid=").append(mid).append("&")
                .append("type=").append(String.valueOf(type));
        return sBuilder.toString();
    }

}
