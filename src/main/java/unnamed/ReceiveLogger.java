/*
 * Logs each chunk read from the XMPP stream, stamped with the owning session's time format and its
 * connection's hash code.
 */
package unnamed;

import java.util.Date;

import org.jivesoftware.smack.util.ReaderListener;

class ReceiveLogger implements ReaderListener {
    final XmppSession owner;

    ReceiveLogger(XmppSession owner) {
        this.owner = owner;
    }

    @Override
    public void read(String s) {
        Log2.b("SMACK " + this.owner.timeFormat.format(new Date()) + " RCV  ("
                + this.owner.connection.hashCode() + "): " + s);
    }
}
