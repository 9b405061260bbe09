package com.mirevio.tellato;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.Collections;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;

import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.conscrypt.OpenSSLProvider;

/**
 * The backend for tests, on this machine: the short-drama page names its hosts with https and no
 * port, and every host resolves to the backend host (localhost), so the answers are served over
 * TLS on port 443 with a certificate that the test JVM is made to trust. The app builds its HTTP
 * client once per process, so a test class that uses this runs in a JVM of its own (surefire
 * forks one per class) and starts the server before the app starts.
 */
public final class Backend {

    private Backend() {
    }

    /** Starts the TLS server with the given answers; call before the app builds its client. */
    public static MockWebServer start(Dispatcher dispatcher) throws Exception {
        HeldCertificate root = new HeldCertificate.Builder().rsa2048().certificateAuthority(0).build();
        HeldCertificate cert = new HeldCertificate.Builder().rsa2048().signedBy(root)
                .addSubjectAlternativeName("*.example")
                .addSubjectAlternativeName("*.video-source.example").build();
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("backend", root.certificate());
        File store = File.createTempFile("backend", ".p12");
        store.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(store)) {
            trust.store(out, "backend".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", store.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        MockWebServer server = new MockWebServer();
        // Conscrypt serves the TLS: the host installs it as the first security provider, whose EC
        // parameters the JDK's own TLS classes can't initialize with.
        SSLContext tls = SSLContext.getInstance("TLS", new OpenSSLProvider());
        tls.init(new KeyManager[] {new HandshakeCertificates.Builder().heldCertificate(cert).build().keyManager()}, null, null);
        server.useHttps(tls.getSocketFactory(), false);
        // HTTP/1.1 keeps each request's Host header, which tells the page's hosts apart.
        server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        server.setDispatcher(dispatcher);
        server.start(InetAddress.getByName("localhost"), 443);
        return server;
    }

    /** An answer in the backend's envelope: code 200 and the data. */
    public static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"code\":200,\"msg\":\"\",\"data\":" + data + "}");
    }
}
