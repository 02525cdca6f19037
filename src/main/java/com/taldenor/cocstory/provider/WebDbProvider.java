/*
 * Exposes web-database requests as deferred RxJava Observables through a lazily created shared
 * instance. Each request runs only on subscription, on the subscriber's thread or scheduler. It
 * builds a fresh WebDbRestfulService, calls it synchronously and emits the single result.
 * fetchEntireChannelFromWebDB chains two steps: it fetches channel ids for a language, then
 * resolves them into YouTube Channel objects through YouTubeHelper.
 */
package com.taldenor.cocstory.provider;

import com.taldenor.cocstory.model.WebDbChannels;
import com.taldenor.cocstory.model.webdb.LanguageCodeList;
import com.taldenor.cocstory.model.youtube.YouTubeChannels;
import com.taldenor.cocstory.retrofit.WebDbRestfulService;
import com.taldenor.cocstory.retrofit.response.DefaultResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func0;

public class WebDbProvider {
    /**
     * A result code that callers can compare with the integer emitted by notifyLoginWith.
     */
    public static final int RESULTCODE_UNDER_CONSTRUCTION = 100;

    private static WebDbProvider sInstance;

    public static WebDbProvider getInstance() {
        if (sInstance == null) {
            sInstance = new WebDbProvider();
        }
        return sInstance;
    }

    public Observable<LanguageCodeList> fetchLanguageCodeFromWebDB() {
        // defer delays the request until subscription, so each subscriber triggers its own network
        // call.
        return Observable.defer(new Func0<Observable<LanguageCodeList>>() {
            @Override
            public Observable<LanguageCodeList> call() {
                WebDbRestfulService webDbRestfulService = new WebDbRestfulService();
                LanguageCodeList result = webDbRestfulService.fetchAllLanguagesFromWebDB();
                // Observable.just emits a null result as a null item rather than completing empty.
                return Observable.just(result);
            }
        });
    }

    public Observable<YouTubeChannels> fetchEntireChannelFromWebDB(final String langCode) {
        return Observable.defer(new Func0<Observable<YouTubeChannels>>() {
            @Override
            public Observable<YouTubeChannels> call() {
                Map<String, String> data = new HashMap<>(1);
                // The language code is sent to the service as the single language_code parameter.
                data.put("language_code", langCode);

                WebDbRestfulService webDbRestfulService = new WebDbRestfulService();
                WebDbChannels channelIds = webDbRestfulService.fetchChannelsFromWebDB(data);

                // Turns the ids from the web database into full Channel objects. An exception
                // thrown here, or in the fetch before it, reaches subscribers as onError.
                YouTubeChannels result = YouTubeHelper.getInstance().fetchChannel(channelIds);
                return Observable.just(result);
            }
        });
    }

    public Observable<Integer> notifyLoginWith(final String accountName) {
        return Observable.defer(new Func0<Observable<Integer>>() {
            @Override
            public Observable<Integer> call() {
                //notify login
                Map<String, String> data = new HashMap<>(2);
                data.put("account_name", accountName);
                // The access level is always sent as the string "1".
                data.put("access_level", Integer.toString(1));

                WebDbRestfulService webDbRestfulService = new WebDbRestfulService();
                DefaultResponse responseMessage = webDbRestfulService.signedIn(data);

                // Only the result code is emitted, not the response object.
                return Observable.just(responseMessage.getResultCode());
            }
        });
    }
}
