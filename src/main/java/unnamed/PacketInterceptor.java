/*
 * Acts as a Smack packet filter whose only work is logging. It reads the owning session's static
 * debug flag, its timeFormat and its connection, so those must be set before any packet passes.
 */
package unnamed;

import java.util.Date;

import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.packet.Packet;

/**
 * Sent-packet twin of ReceivedPacketLogger: logs each packet it is asked about as XML while the
 * session's debug flag is on, and lets every packet through.
 */
class PacketInterceptor implements PacketFilter {
    final XmppSession owner;

    PacketInterceptor(XmppSession session) {
        this.owner = session;
    }

    @Override
    public boolean accept(Packet packet) {
        if (XmppSession.debug) {
            // The connection's hashCode tells packets of different connections apart in one log.
            Log2.log("SMACK " + this.owner.timeFormat.format(new Date()) + " SENT PKT (" + this.owner.connection.hashCode() + "): " + packet.toXML());
        }
        // Always true, so installing this filter never holds a packet back.
        return true;
    }
}
