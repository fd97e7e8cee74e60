/*
 * Turns the certificate in res/raw/wow into an OkHttp client whose TLS trusts that certificate
 * alone. APICallHandler keeps one such client for its API calls, and SecureImageDownloader takes
 * its socket factory for media downloads.
 */
package com.fenleria.wowapp.retrofit;

import android.content.Context;

import com.fenleria.wowapp.R;
import com.squareup.okhttp.OkHttpClient;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Builds the HTTP client that talks to the API server, whose certificate ships with the app as
 * res/raw/wow.
 */
public class TrustClient {

    /**
     * An OkHttp client whose TLS trusts the shipped certificate.
     */
    public static OkHttpClient trustcert(Context context) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with nulls makes an empty key store, so the shipped certificate becomes its only
        // entry.
        keyStore.load(null, null);
        InputStream in = context.getResources().openRawResource(R.raw.wow);
        try {
            // A certificate that cannot be parsed throws to the caller, and the finally block
            // still closes the stream.
            Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
            keyStore.setCertificateEntry("wow", certificate);
        } finally {
            in.close();
        }

        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean the client presents no certificate of its own, and null
        // randomness takes the platform default.
        sslContext.init(null, trustManagerFactory.getTrustManagers(), null);

        OkHttpClient client = new OkHttpClient();
        client.setSslSocketFactory(sslContext.getSocketFactory());
        return client;
    }
}
