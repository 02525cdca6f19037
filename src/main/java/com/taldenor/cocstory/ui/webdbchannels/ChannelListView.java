/*
 * View contract for a screen that shows a YouTube channel list with loading, content and error
 * states, plus callbacks that deliver channels from the web database, the user's subscriptions,
 * language codes and the last chosen language, and one that toggles a spinner.
 */
package com.taldenor.cocstory.ui.webdbchannels;

import com.taldenor.cocstory.library.view.mvp.common.MvpLceView;
import com.taldenor.cocstory.model.webdb.LanguageCodeList;
import com.taldenor.cocstory.model.youtube.YouTubeChannels;
import com.taldenor.cocstory.model.youtube.YouTubeSubscriptionList;

public interface ChannelListView extends MvpLceView<YouTubeChannels> {

    void enableSpinnerView(boolean isEnable);

    void onFetchedAllChannelListFromWebDB(YouTubeChannels ytbChannelEntities);

    void onFetchedSubscribingChannels(YouTubeSubscriptionList youTubeSubscriptionList);

    void onFetchedLastSelectedLanguageCodeFromPrefFile(String lastSelectedLangCode);

    void onFetchedAllLanguagesFromWebDB(LanguageCodeList languageCodeEntities);

}
