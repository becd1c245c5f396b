package unnamed;

public enum ReportType {

    statistics, download, http;
    
    /**
     * Returns the lowercase names used in reports, which match each constant's own name.
     */
    @Override
    public String toString() {
        if (this == statistics) {
            return "statistics";
        } 
        
        if (this == download) {
            return "download";
        }
        
        return "http";
    }
    
}
