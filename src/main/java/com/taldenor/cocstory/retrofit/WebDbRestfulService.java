/*
 * Calls a remote web database over HTTP through Retrofit. The constructor builds a RestAdapter on
 * the base URL, with an interceptor that adds an Accept: application/json header to every request,
 * and Retrofit generates the private OnQueryData interface from its annotations. Each public
 * method forwards to one interface call and blocks until the reply is converted into the declared
 * model type. The POST calls send the caller's map as form fields.
 */
package com.taldenor.cocstory.retrofit;

import com.taldenor.cocstory.model.WebDbChannels;
import com.taldenor.cocstory.model.webdb.LanguageCodeList;
import com.taldenor.cocstory.retrofit.response.DefaultResponse;

import java.util.Map;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;

public class WebDbRestfulService {
    //the base URL of the web database service; the setting cocstory.webdb.url points it elsewhere
    private static final String WEB_SERVICE_BASE_URL =
            System.getProperty("cocstory.webdb.url", "https://webdb.example/coc_story");

    //singleton object for the helper
    private static WebDbRestfulService sInstance;

    /**
     * Created once in the constructor from OnQueryData, so every call goes through the same
     * adapter, endpoint and header.
     */
    private final OnQueryData mWebService;

    /**
     * Each new instance builds its own adapter. BASIC logging records the request method, the URL,
     * the response status and the time taken.
     */
    public WebDbRestfulService() {
        RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // Runs for every request this adapter sends, so the server is asked for JSON, the
                // format the adapter's converter turns into the return types.
                request.addHeader("Accept", "application/json");
            }
        };
        // create rest adapter
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(WEB_SERVICE_BASE_URL)
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.BASIC).build();

        // create web service
        mWebService = adapter.create(WebDbRestfulService.OnQueryData.class);
    }


    /**
     * Posts the map as form fields to get_channels.php on the calling thread; Retrofit 1 throws
     * RetrofitError when the network call or the conversion fails.
     */
    public WebDbChannels fetchChannelsFromWebDB(Map<String, String> data) {
        return mWebService.getChannels(data);
    }

    /**
     * A plain GET with no parameters, converted into a LanguageCodeList.
     */
    public LanguageCodeList fetchAllLanguagesFromWebDB() {
        return mWebService.getLanguageCodes();
    }

    /**
     * Same form POST pattern as the channel fetch, but the reply is read as a result code and a
     * message.
     */
    public DefaultResponse addChannel(Map<String, String> data) {
        return mWebService.addChannel(data);
    }

    public DefaultResponse signedIn(Map<String, String> data) {
        return mWebService.signedIn(data);
    }

    private interface OnQueryData {
        @FormUrlEncoded
        @POST("/get_channels.php")
        WebDbChannels getChannels(@FieldMap Map<String, String> data);

        @GET("/get_all_languages.php")
        LanguageCodeList getLanguageCodes();

        @FormUrlEncoded
        @POST("/add_channel.php")
        DefaultResponse addChannel(@FieldMap Map<String, String> data);

        @FormUrlEncoded
        @POST("/sign_in.php")
        DefaultResponse signedIn(@FieldMap Map<String, String> data);
    }
}
