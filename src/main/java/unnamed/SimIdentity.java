/*
 * Immutable pair of an ID type and ID string identifying a SIM. TelephonyIdProvider builds it with
 * type 1 for a CDMA SIM serial number or type 2 for a GSM subscriber ID, and encode turns it into
 * the string that callers receive.
 */
package unnamed;

final class SimIdentity {
    public final int type;
    public final String id;

    SimIdentity(int type, String id) {
        this.type = type;
        this.id = id;
    }

    /**
     * Produces "type,id", e.g. type 2 and id "123" give "2,123"; a null id is appended as "null".
     */
    public String encode() {
        return new StringBuilder(String.valueOf(type)).append(",").append(id).toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SimIdentity simIdentity = (SimIdentity) obj;
        if (type != simIdentity.type) {
            return false;
        }
        // Null-aware comparison, so two identities with the same type and both ids null are equal.
        if (id != null) {
            return id.equals(simIdentity.id);
        } else {
            return simIdentity.id == null;
        }
    }

    @Override
    public int hashCode() {
        int result = type;
        // Uses the same fields as equals to keep them consistent; type 2 with a null id hashes to
        // 31 * 2 + 0 = 62.
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return encode();
    }
}
