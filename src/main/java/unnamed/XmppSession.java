/*
 * Acts as a Smack debugger that logs XMPP traffic. It wraps the connection's reader and writer in
 * observable streams whose listeners log each raw chunk, and it supplies a listener for received
 * packets. The constructor calls initStreams, which builds the wrappers and the logging objects;
 * each of these holds a back-reference to this session for its connection and timeFormat. When the
 * connection swaps streams, newConnectionReader and newConnectionWriter move the same listener
 * onto a new wrapper, so logging continues with one listener per direction.
 */
package unnamed;

import java.io.Reader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.debugger.SmackDebugger;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.util.ObservableReader;
import org.jivesoftware.smack.util.ObservableWriter;
import org.jivesoftware.smack.util.ReaderListener;
import org.jivesoftware.smack.util.WriterListener;

public class XmppSession implements SmackDebugger {
    public static boolean debug = false;
    /**
     * Package-private so ReceiveLogger can add its hashCode to each line, which tells log lines
     * from different connections apart.
     */
    Connection connection = null;
    /**
     * 12-hour clock with an AM/PM marker, for example 03:07:42 PM; ReceiveLogger reads it too.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss aaa");
    private Writer writer;
    private Reader reader;
    /**
     * Returned by getReaderListener for received packets; set in initStreams.
     */
    private PacketListener dispatcher = null;
    private PacketFilter interceptor = null;
    private ReaderListener readListener;
    private WriterListener writeListener;

    public XmppSession(Connection connection, Writer writer, Reader reader) {
        this.connection = connection;
        this.writer = writer;
        this.reader = reader;
        // Must run before any getter, because it swaps reader and writer for their observable
        // wrappers.
        initStreams();
    }

    // wraps the raw streams so that traffic passes through the logging listeners
    private void initStreams() {
        ObservableReader reader = new ObservableReader(this.reader);
        ReaderListener listener = new ReceiveLogger(this);
        reader.addReaderListener(listener);
        // The field now holds the wrapper, and newConnectionReader relies on that for its cast.
        this.reader = reader;
        this.readListener = listener;
        ObservableWriter writer = new ObservableWriter(this.writer);
        WriterListener writeListener = new SentPacketLogger(this);
        writer.addWriterListener(writeListener);
        this.writer = writer;
        this.writeListener = writeListener;
        this.dispatcher = new ReceivedPacketLogger(this);
        this.interceptor = new PacketInterceptor(this);
    }

    @Override
    public Reader getReader() {
        return reader;
    }

    @Override
    public Reader newConnectionReader(Reader r) {
        // The cast assumes the current reader was wrapped by initStreams or an earlier newConnectionReader.
        ObservableReader reader = (ObservableReader) this.reader;
        // Detaching from the old wrapper first stops the single listener from logging on two
        // streams.
        reader.removeReaderListener(this.readListener);
        ObservableReader reader2 = new ObservableReader(r);
        reader2.addReaderListener(this.readListener);
        this.reader = reader2;
        return this.reader;
    }

    @Override
    public Writer newConnectionWriter(Writer w) {
        // Same detach-then-reattach order as newConnectionReader, keeping one write listener active.
        ObservableWriter writer = (ObservableWriter) this.writer;
        writer.removeWriterListener(this.writeListener);
        ObservableWriter writer2 = new ObservableWriter(w);
        writer2.addWriterListener(this.writeListener);
        this.writer = writer2;
        return this.writer;
    }

    @Override
    public Writer getWriter() {
        return writer;
    }

    @Override
    public PacketListener getReaderListener() {
        return dispatcher;
    }

    @Override
    public PacketListener getWriterListener() {
        // No sent-packet listener is supplied, so outgoing data is logged only through the
        // writer's listener.
        return null;
    }

    @Override
    public void userHasLogged(String user) {
        // Required by SmackDebugger; logged in the same form as the stream lines.
        Log2.log("SMACK " + timeFormat.format(new Date()) + " User logged (" + connection.hashCode() + "): " + user);
    }
}
