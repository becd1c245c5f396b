package com.xiaomi.gamecenter.standalone.server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.conscrypt.Conscrypt;

/**
 * Files the servers' stand-in (CatalogueServer) serves, made rather than stored: solid-colour PNGs,
 * game apks (Debian's aapt, which the build already uses, packs a binary AndroidManifest.xml with
 * the package, versionCode, versionName and label), and the self-signed certificate of its https
 * host, which it also adds to the trust store this JVM's platform trust manager reads.
 */
final class Artifacts {
    private static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    static byte[] png(int rgb, int width, int height) throws IOException {
        byte[] row = new byte[1 + 3 * width];
        for (int x = 0; x < width; x++) {
            row[1 + 3 * x] = (byte) (rgb >> 16);
            row[2 + 3 * x] = (byte) (rgb >> 8);
            row[3 + 3 * x] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(pixels);
        for (int y = 0; y < height; y++) {
            deflater.write(row);
        }
        deflater.close();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(OutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    static String darker(String color) {
        return String.format("%06x", (Integer.parseInt(color, 16) >> 1) & 0x7f7f7f);
    }

    static byte[] apk(String pkg, int versionCode, String versionName, String label) throws Exception {
        File dir = Files.createTempDirectory("apk").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        File apk = new File(dir, "game.apk");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + pkg
                + "\" android:versionCode=\"" + versionCode + "\" android:versionName=\"" + versionName + "\">"
                + "<uses-sdk android:minSdkVersion=\"9\"/><application android:label=\"" + label + "\" android:hasCode=\"false\"/>"
                + "</manifest>").getBytes(StandardCharsets.UTF_8));
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I", FRAMEWORK, "-F", apk.getPath())
                .redirectErrorStream(true).start();
        String output = new String(CatalogueServer.readAll(aapt.getInputStream()), StandardCharsets.UTF_8);
        byte[] bytes = aapt.waitFor() == 0 && apk.exists() ? Files.readAllBytes(apk.toPath()) : null;
        apk.delete();
        manifest.delete();
        dir.delete();
        if (bytes == null) {
            throw new IOException("aapt could not pack " + pkg + ": " + output);
        }
        return bytes;
    }

    static String hex(String algorithm, byte[] bytes) throws Exception {
        byte[] digest = MessageDigest.getInstance(algorithm).digest(bytes);
        return String.format("%0" + digest.length * 2 + "x", new BigInteger(1, digest));
    }

    /** The server side of TLS for host, with a new self-signed certificate that this JVM then trusts. */
    static SSLContext tls(String host) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        AlgorithmIdentifier algorithm = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
        tbs.setSerialNumber(new ASN1Integer(System.currentTimeMillis()));
        tbs.setIssuer(new X500Name("CN=" + host));
        tbs.setSubject(new X500Name("CN=" + host));
        tbs.setStartDate(new Time(new Date(System.currentTimeMillis() - 86400000L)));
        tbs.setEndDate(new Time(new Date(System.currentTimeMillis() + 10 * 365 * 86400000L)));
        tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(pair.getPublic().getEncoded()));
        tbs.setSignature(algorithm);
        tbs.setExtensions(new Extensions(new Extension(Extension.subjectAlternativeName, false,
                new DEROctetString(new GeneralNames(new GeneralName(GeneralName.dNSName, host))))));
        TBSCertificate unsigned = tbs.generateTBSCertificate();
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(unsigned.getEncoded());
        byte[] der = new DERSequence(new ASN1Encodable[] {unsigned, algorithm, new DERBitString(signer.sign())}).getEncoded();
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(der));

        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry(host, pair.getPrivate(), password, new java.security.cert.Certificate[] {certificate});
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, password);
        // Conscrypt, as the app's side has under Robolectric: the JDK's own TLS, once Robolectric has put
        // Conscrypt first among the providers, fails to set up its EC groups
        SSLContext context = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        context.init(managers.getKeyManagers(), null, null);

        // the JDK's own roots plus this certificate, as a device with the stand-in's certificate installed
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        InputStream in = new FileInputStream(System.getProperty("java.home") + "/lib/security/cacerts");
        trusted.load(in, password);
        in.close();
        trusted.setCertificateEntry(host, certificate);
        File store = File.createTempFile("trusted", ".p12");
        store.deleteOnExit();
        OutputStream out = new FileOutputStream(store);
        trusted.store(out, password);
        out.close();
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", trusted.getType());
        return context;
    }
}
