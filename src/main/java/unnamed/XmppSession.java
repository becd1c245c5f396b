package unnamed;

import java.io.Reader;
import java.io.Writer;
import java.text.SimpleDateFormat;

public class XmppSession implements XmppSessionApi {
    public static boolean debug = false;
    /**
     * Package-visible because the loggers read connection and timeFormat directly.
     */
    XmppConnection connection = null;
    /**
     * hh with aaa gives 12-hour time with AM/PM, such as "03:07:09 PM".
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss aaa");
    private Writer writer;
    private Reader reader;
    private PacketListener dispatcher = null;
    private PacketFilter interceptor = null;
    private ReadListener readListener;
    private WriteListener writeListener;

    public XmppSession(XmppConnection connection, Writer writer, Reader reader) {
        this.connection = connection;
        this.writer = writer;
        this.reader = reader;
        // Runs last, after both raw streams are assigned, because it wraps them.
        initStreams();
    }

    // wraps the raw streams so that traffic passes through the logging listeners
    private void initStreams() {
        ObservableReader reader = new ObservableReader(this.reader);
        ReadListener listener = new ReceiveLogger(this);
        reader.a(listener);
        this.reader = reader;
        this.readListener = listener;
        ObservableWriter writer = new ObservableWriter(this.writer);
        WriteListener writeListener = new SentPacketLogger(this);
        writer.a(writeListener);
        this.writer = writer;
        this.writeListener = writeListener;
        // dispatcher and interceptor are built once here and are not replaced when the streams
        // change.
        this.dispatcher = new ReceivedPacketLogger(this);
        this.interceptor = new PacketInterceptor(this);
    }

    @Override
    public Reader getReader() {
        return reader;
    }

    @Override
    public Reader setReader(Reader r) {
        // The cast assumes the current reader was wrapped by initStreams or an earlier setReader.
        ObservableReader reader = (ObservableReader) this.reader;
        // The listener is detached from the old wrapper before reattaching, so it is never
        // attached to both the old and new stream.
        reader.b(this.readListener);
        ObservableReader reader2 = new ObservableReader(r);
        reader2.a(this.readListener);
        this.reader = reader2;
        return this.reader;
    }

    @Override
    public Writer setWriter(Writer w) {
        // Same detach-then-reattach order as setReader, keeping one write listener active.
        ObservableWriter writer = (ObservableWriter) this.writer;
        writer.b(this.writeListener);
        ObservableWriter writer2 = new ObservableWriter(w);
        writer2.a(this.writeListener);
        this.writer = writer2;
        return this.writer;
    }

    @Override
    public Writer getWriter() {
        return writer;
    }

    @Override
    public PacketListener getDispatcher() {
        return dispatcher;
    }

    @Override
    public PacketListener getAltDispatcher() {
        // There is never a second dispatcher; callers must handle null.
        return null;
    }
}
