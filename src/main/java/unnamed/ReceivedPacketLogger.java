/*
 * Logs each incoming Smack packet as XML with a timestamp and the connection's hash code, but only
 * while the static XmppSession.debug flag is set.
 */
package unnamed;

import java.util.Date;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

class ReceivedPacketLogger implements PacketListener
{
    /**
     * Read on every callback for its timeFormat and connection. The connection must be non-null
     * whenever a packet arrives, or the hashCode call throws NullPointerException.
     */
    final XmppSession owner;

    ReceivedPacketLogger(XmppSession session)
    {
        this.owner = session;
    }

    @Override
    public void processPacket(Packet packet)
    {
        // debug is static, so it is checked per packet, and flipping it changes received-packet
        // logging for every session at once.
        if (XmppSession.debug)
        {
            // The connection's hashCode tags each line so output from different connection objects
            // can be told apart. toXML serialises the whole packet into the line.
            Log2.log("SMACK " + this.owner.timeFormat.format(new Date()) + " RCV PKT (" + this.owner.connection.hashCode() + "): " + packet.toXML());
        }
    }
}
