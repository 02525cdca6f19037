/*
 * Builds one shared YouTube Data API client authorised by OAuth2 for the cached user account and
 * keeps it, with the access token, in static fields. init has to run before getYouTube or getToken
 * return anything useful; it fetches the token over the network and blocks while doing so.
 */
package com.taldenor.cocstory.youtube;

import android.content.Context;
import android.text.TextUtils;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.provider.CachedData;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTube;

import java.io.IOException;
import java.util.ArrayList;

public class YoutubeAuth {
    /**
     * Null until init has built the client.
     */
    private static YouTube mYouTube;
    private static String mToken;
    private static final JsonFactory JSON_FACTORY = new JacksonFactory();
    /**
     * Filled once by the static block below, before any call to init can use it.
     */
    private static final ArrayList<String> SCOPES= new ArrayList<String>();
    private static final HttpTransport HTTP_TRANSPORT = AndroidHttp.newCompatibleTransport();

    static {
        SCOPES.add("profile");
        SCOPES.add("https://www.googleapis.com/auth/plus.me");
        SCOPES.add("https://www.googleapis.com/auth/youtube");
    }

    /**
     * The account name comes from CachedData, so a user account must be cached first.
     * ExponentialBackOff makes the credential retry token requests with growing delays.
     */
    public static void init(Context context) throws GoogleAuthException {
        String email = CachedData.getInstance().getUserAccount().getAccount();

        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(context, SCOPES);
        credential.setSelectedAccountName(email);
        credential.setBackOff(new ExponentialBackOff());
        String appName = context.getString(R.string.app_name);
        try {
            // The root URL can be overridden through the cocstory.youtube.url system property;
            // otherwise YouTube.DEFAULT_ROOT_URL is used.
            mYouTube = new YouTube.Builder(HTTP_TRANSPORT, JSON_FACTORY, credential)
                    .setRootUrl(System.getProperty("cocstory.youtube.url", YouTube.DEFAULT_ROOT_URL))
                    .setApplicationName(appName).build();
            // The client is assigned before the token is fetched, so if this throws IOException
            // the new client stays while mToken keeps its previous value.
            mToken = credential.getToken();

        } catch (IOException ex) {
            // An IOException is only logged and init returns normally, whereas GoogleAuthException
            // reaches the caller.
            ex.printStackTrace();

        } catch (GoogleAuthException ex) {
            throw ex;
        }
    }

    public static String getToken() {
        // lock on the class: mToken may still be null before a token was obtained
        synchronized(YoutubeAuth.class) {
            // Returns an empty string instead of null when no token is held.
            return TextUtils.isEmpty(mToken) ? "": mToken;
        }
    }

    public static YouTube getYouTube() {
        // lock on the class: mYouTube is null until init has built it, and init may rebuild it
        synchronized(YoutubeAuth.class) {
            return mYouTube;
        }
    }
}
