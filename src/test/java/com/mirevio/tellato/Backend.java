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
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.conscrypt.OpenSSLProvider;

/**
 * The backend for tests, on this machine: the short-drama page names its hosts with https and no
 * port, so the answers are served over TLS, through the JVM's https proxy setting, with a
 * certificate that the test JVM is made to trust. The app builds its HTTP client once per
 * process, so a test class that uses this runs in a JVM of its own (surefire forks one per class)
 * and starts the server before the app starts.
 */
public final class Backend {

    private Backend() {
    }

    /**
     * Starts the TLS server with the given answers; call before the app builds its client. The
     * server is the JVM's https proxy: the app's requests to its hosts (https, port 443) reach it
     * through a tunnel, so it listens on a free port of this machine.
     */
    public static MockWebServer start(Dispatcher dispatcher) throws Exception {
        HeldCertificate root = new HeldCertificate.Builder().rsa2048().certificateAuthority(0).build();
        HeldCertificate cert = new HeldCertificate.Builder().rsa2048().signedBy(root)
                .addSubjectAlternativeName("*.example")
                .addSubjectAlternativeName("*.service.example")
                .addSubjectAlternativeName("*.api.example")
                .addSubjectAlternativeName("*.shorts-service.example")
                .addSubjectAlternativeName("*.video.example")
                .addSubjectAlternativeName("*.video-source.example")
                .addSubjectAlternativeName("*.log.video.example")
                .addSubjectAlternativeName("*.media.example")
                .addSubjectAlternativeName("*.glb.videohost.example")
                .addSubjectAlternativeName("*.glb.cyvenor.com")
                .addSubjectAlternativeName("*.glb.videoapp.example")
                .addSubjectAlternativeName("*.glb.videohub.example")
                .addSubjectAlternativeName("*.glb.source.example").build();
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
        server.useHttps(tls.getSocketFactory(), true);
        // HTTP/1.1 keeps each request's Host header, which tells the page's hosts apart.
        server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                return "CONNECT".equals(request.getMethod()) ? tunnel() : dispatcher.dispatch(request);
            }

            @Override
            public MockResponse peek() {
                return tunnel();
            }
        });
        server.start(InetAddress.getByName("localhost"), 0);
        System.setProperty("https.proxyHost", server.getHostName());
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    private static MockResponse tunnel() {
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }

    /**
     * The search tab's answers, or null for another request: the search box's hot words (asked
     * for whole: SearchHotWordsEntity reads data.sobox."0") and the content library's first page
     * (data alone: SearchMinoTroEntity sections with their cards); its further pages are empty.
     */
    public static MockResponse search(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.equals("/mobile/recommend/v3")) {
            return ok("{\"sobox\":{\"0\":[{\"query\":\"Night market\"},{\"query\":\"Harbour lights\"}]}}");
        }
        if (path.equals("/rider/abroad/column/v1")) {
            return !"1".equals(request.getRequestUrl().queryParameter("pn")) ? ok("[]")
                    : ok("[{\"id\":\"s1\",\"title\":\"Popular dramas\",\"items\":[{\"title\":\"Night market\"},"
                    + "{\"title\":\"Harbour lights\"}]},{\"id\":\"s2\",\"title\":\"New releases\",\"items\":[{\"title\":\"Spring rain\"}]}]");
        }
        return null;
    }

    /** An answer in the backend's envelope: code 200 and the data. */
    public static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"code\":200,\"msg\":\"\",\"data\":" + data + "}");
    }
}
