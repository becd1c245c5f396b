/*
 * Keeps string key-value settings in memory and persists them to one file, files/gamecenter. The
 * file holds a header, a version byte, an entry count and length-prefixed strings, all passed
 * through ContextUtils.crypt with the store_pw bytes. init must run before getInstance returns
 * anything but null; it builds the singleton and loads the file. Typed getters check overrides
 * before values and fall back to the caller's default. put, remove and delete change memory only,
 * so save must be called to write the file, and loadFromFile discards unsaved changes.
 */
package com.xiaomi.gamecenter.standalone.data;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ContextUtils;

public class SettingsStore {
    /**
     * Written before the entries and compared byte for byte after loading; a mismatch leaves the
     * store empty.
     */
    private static final byte[] magic = { 0x67, 0x61, 0x6d, 0x65, 0x63, 0x65,
            0x6e, 0x74, 0x65, 0x72 };
    private static int version = 1;
    private static final String store_pw =  "STORE_KEY_PLACEHOLDER";
    /**
     * Volatile, so a thread calling getInstance sees the object assigned by init on another
     * thread. Calling init again replaces it and reloads the file.
     */
    private static volatile SettingsStore instance;
    /**
     * Looked up before values by every getter. put writes here instead of into values whenever
     * this map is non-null.
     */
    private ConcurrentHashMap overrides;
    private Context appContext;
    private ConcurrentHashMap values;

    private SettingsStore(Context ctx) {
        values = new ConcurrentHashMap(256);
        appContext = ctx;
        loadFromFile();
    }

    public static SettingsStore getInstance(){
        return instance;
    }

    /**
     * Reads a 16-bit length and then that many bytes, decoding them with the platform default
     * charset to match writeString.
     */
    private synchronized String readString(DataInputStream reader) throws IOException {
        short length = reader.readShort();
        byte[] bytes = new byte[length];
        reader.read(bytes);
        String re=new String(bytes);
        return re;
    }

    public static void init(Context ctx) {
        instance = new SettingsStore(ctx);
    }

    /**
     * The prefix is the encoded byte count, not the char count. A string must encode to at most
     * 32767 bytes, or readShort gives back a negative length.
     */
    private synchronized void writeString(DataOutputStream writer, String value) throws IOException {
        byte[] bytes = value.getBytes();
        writer.writeShort(bytes.length);
        writer.write(bytes);
    }

    /**
     * Returns false when there is no overrides map, which tells put to store the value in values
     * instead.
     */
    private boolean putOverride(String key, String value) {
        boolean r;
        if (this.overrides == null) {
            r = false;
        } else {
            overrides.put(key, value);
            r = true;
        }
        return r;
    }

    private String getOverride(String key) {
        String r;
        if (overrides == null) {
            r = null;
        } else {
            r = (String) overrides.get(key);
        }
        return r;
    }

    /**
     * Example layout: one entry with key "a" and value "1" gives 10 header bytes, 1 version byte,
     * 2 count bytes and 3 bytes per string, 19 bytes before crypt.
     */
    private synchronized void saveToFile() {
        File file = new File(appContext.getFilesDir().getAbsoluteFile()
                + File.separator + "gamecenter");
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(2048);
        DataOutputStream writer = new DataOutputStream(buffer);
        FileOutputStream output=null;
        try {
            writer.write(this.magic);
            writer.writeByte(this.version);
            writer.writeShort(this.values.size());
            Iterator iterator = this.values.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                this.writeString(writer, (String) entry.getKey());
                this.writeString(writer, (String) entry.getValue());
            }
            // The whole serialized buffer goes through crypt with the store_pw bytes. loadFromFile
            // applies the same call before checking the header.
            byte[] encrypted = ContextUtils.crypt(buffer.toByteArray(),
                    store_pw.getBytes());
            // Opening with append false replaces the previous file contents entirely.
            output = new FileOutputStream(file, false);
            output.write(encrypted);
            output.flush();
            buffer.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Integer parsing comes first, then a double parse truncated toward zero: "3.7" gives 3. A
     * value that neither parse accepts, such as "abc", returns the default unchanged.
     */
    public synchronized int getInt(String key, int r) {
        String value = this.getOverride(key);
        if (value == null) {
            value = (String) this.values.get(key);
        }

        if (value != null) {
            try {
                r = Integer.parseInt(value);
            } catch (Exception e) {
                try {
                    r = (int) Double.parseDouble(value);
                } catch (Exception e1) {

                }
            }
        }

        return r;
    }

    /**
     * Same fallback as getInt, so "12.9" gives 12 and an unparseable value keeps the default.
     */
    public synchronized long getLong(String key, long r) {
        String value = this.getOverride(key);
        if (value == null) {
            value = (String) this.values.get(key);
        }

        if (value != null) {
            try {
                r = Long.parseLong(value);
            } catch (Exception e) {
                try {
                    r = (long) Double.parseDouble(value);
                } catch (Exception e1) {

                }
            }
        }
        return r;
    }

    public synchronized String getString(String key) {
        String r = this.getOverride(key);
        if (r == null) {
            r = (String) this.values.get(key);
        }
        return r;
    }

    /**
     * Returns the default only when neither overrides nor values holds the key.
     */
    public synchronized String getStringOrDefault(String key, String value) {
        String stored = this.getOverride(key);
        if (stored != null) {
            value = stored;
        } else {
            stored = (String) this.values.get(key);
            if (stored != null) {
                value = stored;
            }
        }
        return value;
    }


    public synchronized boolean getBoolean(String key, boolean r) {
        String value = this.getOverride(key);
        if (value == null) {
            value = (String) this.values.get(key);
        }
        if (value != null) {
            try {
                // parseBoolean ignores case, so "TRUE" gives true, while any other stored text,
                // such as "yes", gives false rather than the default.
                r = Boolean.parseBoolean(value);
            } catch (Exception e) {

            }
        }
        return r;
    }

    public void loadFromFile() {
        // Clearing first means a missing, empty, unreadable or wrongly headed file leaves the
        // store empty rather than keeping older entries.
        this.values.clear();

        File file = new File(appContext.getFilesDir().getAbsoluteFile()
                + File.separator + "gamecenter");
        if (!file.exists()) {
            return;
        }
        int fileLength = (int) file.length();
        if (fileLength == 0) {
            return;
        }
        byte[] data = new byte[fileLength];

        try {
            FileInputStream input = new FileInputStream(file);
            input.read(data);
            input.close();
        } catch (Exception e) {
            return;
        }

        // The file bytes are decrypted with the same key used in saveToFile before the header is
        // compared.
        data = ContextUtils.crypt(data, this.store_pw.getBytes());
        byte[] header = this.magic;
        int headerLength = header.length;
        if (data.length < headerLength) {
            return;
        }

        for (int i = 0; i < headerLength; ++i) {
            if (data[i] != header[i]) {
                return;
            }
        }

        DataInputStream reader = new DataInputStream(new ByteArrayInputStream(
                data));

        try {
            reader.skip((long) headerLength);
            byte fileVersion = reader.readByte();
            boolean valid;
            if (fileVersion != version && 1 == fileVersion) {
                valid = true;
            } else {
                valid = false;
            }
            // Entries are read until count is reached or an exception occurs. Pairs read before an
            // exception stay in values.
            short count = reader.readShort();
            int index = 0;
            while (true) {
                if (index >= count) {
                    break;
                }
                String key = this.readString(reader);
                String value = this.readString(reader);
                if ((value != null) & (key != null)) {
                    valid = true;
                } else {
                    valid = false;
                }
                if (valid) {
                    this.values.put(key, value);
                }
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only values is touched, so a key held in overrides still answers the getters.
     */
    public synchronized void remove(String key) {
        this.values.remove(key);
    }

    public synchronized void put(String key, String value) {
        if (this.putOverride(key, value) == false) {
            this.values.put(key, value);
        }
    }

    /**
     * Writes the entire in-memory map, replacing whatever the file held.
     */
    public synchronized void save() {
        this.saveToFile();
    }

    /**
     * Same effect as remove; nothing is written to disk until save is called.
     */
    public synchronized void delete(String key) {
        this.remove(key);
    }
}
