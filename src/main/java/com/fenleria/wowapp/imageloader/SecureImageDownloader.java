package com.fenleria.wowapp.imageloader;

import android.content.Context;

import com.fenleria.wowapp.retrofit.TrustClient;
import com.fenleria.wowapp.utils.Constants;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Universal Image Loader's downloader for the API server's media: HTTPS connections trust the
 * certificate that the app ships, as the API client does.
 */
public class SecureImageDownloader extends BaseImageDownloader {

    private SSLSocketFactory socketFactory;

    public SecureImageDownloader(Context context, int connectTimeout, int readTimeout) {
        super(context, connectTimeout, readTimeout);
        // If the certificate cannot be loaded, the factory stays null and connections keep the
        // platform's default.
        try {
            socketFactory = TrustClient.trustcert(context).getSslSocketFactory();
        } catch (Exception e) {
        }
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        if (connection instanceof HttpsURLConnection && socketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
        }
        return connection;
    }

    /**
     * A media URL as the API gives it, made one to fetch: a path is taken from the configured
     * server, a full URL or an empty one stays as it is.
     */
    public static String updateImagePath(String url) {
        if (url == null || url.isEmpty() || url.contains("://")) {
            return url;
        }
        String server = Constants.API_SERVER;
        // Expects API_SERVER to end with a slash. A path that starts with a slash drops the
        // server's slash, so the two never double.
        return url.startsWith("/") ? server.substring(0, server.length() - 1) + url : server + url;
    }
}
