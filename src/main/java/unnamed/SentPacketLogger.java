/*
 * Logs each string Smack reports as written to the connection, prefixed with the owner's timestamp
 * and the connection's hash code.
 */
package unnamed;

import java.util.Date;

import org.jivesoftware.smack.util.WriterListener;

class SentPacketLogger implements WriterListener
{
    /**
     * Shares the owner's timeFormat and connection on each write, so both must be set before Smack
     * starts writing.
     */
    final XmppSession owner;

    SentPacketLogger(XmppSession session)
    {
        this.owner = session;
    }

    @Override
    public void write(String sent)
    {
        // Unlike ReceivedPacketLogger, this line does not check XmppSession.debug.
        Log2.log("SMACK " + this.owner.timeFormat.format(new Date()) + " SENT (" + this.owner.connection.hashCode() + "): " + sent);
    }
}
