/*
 * Shows the user's troops and spells from MyTroopList in four palettes and lets the user build a
 * troop selection and a spell selection by tapping thumbnails. onFetchedData, the ToolsView
 * callback, rebuilds every palette and resets both selections. Palette taps go through
 * handleSelectedTroopItem or handleSelectedSpellItem, which check capacity against MyTroopList and
 * then add a TroopItemView or raise its count in the matching selected list. Every change ends in
 * updateSelectedTroopHeaderView or updateSelectedSpellHeaderView, which drop zero-count entries
 * and refresh counts, used housing space and summed prices. Coming back from the spec editor with
 * RESULT_OK runs the whole rebuild again.
 */
package com.taldenor.cocstory.ui.main.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.taldenor.cocstory.IntentStarter;
import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.view.custom.AutoLinearLayout;
import com.taldenor.cocstory.model.coc.TroopItemView;
import com.taldenor.cocstory.model.coc.TroopItemViewList;
import com.taldenor.cocstory.model.coc.common.Troop;
import com.taldenor.cocstory.model.coc.common.TroopInfo;
import com.taldenor.cocstory.model.coc.myspec.MyTroop;
import com.taldenor.cocstory.model.coc.myspec.MyTroopList;
import com.taldenor.cocstory.ui.BaseFragment;
import com.taldenor.cocstory.ui.myspec.EditMySpecActivity;
import com.taldenor.cocstory.utils.AdMobUtils;
import com.taldenor.cocstory.utils.ToastUtils;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.Iterator;

public class ToolsFragment extends BaseFragment<ToolsView, ToolsFragmentPresenter> implements ToolsView {

    /**
     * Returns a new fragment on every call; nothing is cached or shared between callers.
     */
    public static synchronized ToolsFragment getInstance() {
        return new ToolsFragment();
    }

    @InjectView(R.id.elixir_troops)
    AutoLinearLayout mElixirTroopList;
    @InjectView(R.id.dark_elixir_troops)
    AutoLinearLayout mDarkElixirTroopList;
    @InjectView(R.id.elixir_spells)
    AutoLinearLayout mElixirSpells;
    @InjectView(R.id.dark_elixir_spells)
    AutoLinearLayout mDarkElixirSpells;
    @InjectView(R.id.adView)
    AdView mAdView;

    /**
     * Spell header views, looked up inside selected_spell_container in onViewCreated and refreshed
     * only by updateSelectedSpellHeaderView.
     */
    private TextView mSpellHousingSpaceTextView;
    private TextView mSpellElixirPrice;
    private TextView mSpellDarkElixirPrice;
    private AutoLinearLayout mSelectedSpellListView;
    private TextView mSelectedSpellListEmptyTextView;

    /**
     * Troop header views, looked up inside selected_troop_container and refreshed only by
     * updateSelectedTroopHeaderView.
     */
    private TextView mTroopHousingSpaceTextView;
    private TextView mTroopElixirPrice;
    private TextView mTroopDarkElixirPrice;
    private AutoLinearLayout mSelectedTroopListView;
    private TextView mSelectedTroopListEmptyTextView;

    /**
     * Source of the capacity limits, getTroopSpace and getSpellSpace, used by the tap handlers and
     * the header text.
     */
    private MyTroopList mMyTroopList = MyTroopList.getInstance();
    /**
     * Every palette item built in onFetchedData; a palette tap finds its entry here by the troop
     * name stored in the thumbnail's tag.
     */
    private TroopItemViewList mEntireTroopViewList;
    /**
     * Selected lists hold one entry per distinct name, each with its own selection count. They are
     * replaced with new lists, not cleared, on reset.
     */
    private TroopItemViewList mSelectedSpellViewList;
    private TroopItemViewList mSelectedTroopViewList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields survive a configuration change, but the view is rebuilt, so onViewCreated looks
        // up the header views again and fetches again.
        setRetainInstance(true);
        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not called.
        setHasOptionsMenu(true);
    }

    @Override
    public ToolsFragmentPresenter createPresenter() {
        return new ToolsFragmentPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tools;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both containers use the same child ids (empty_textview, troop_list and so on), so every
        // lookup is scoped to one container rather than to the root view.
        View tmpView = view.findViewById(R.id.selected_troop_container);
        mSelectedTroopListEmptyTextView = (TextView) tmpView.findViewById(R.id.empty_textview);
        mTroopHousingSpaceTextView = (TextView) tmpView.findViewById(R.id.house_spacing_state);
        mTroopElixirPrice = (TextView) tmpView.findViewById(R.id.elixir_price);
        mTroopDarkElixirPrice = (TextView) tmpView.findViewById(R.id.dark_elixir_price);
        mSelectedTroopListView = (AutoLinearLayout) tmpView.findViewById(R.id.troop_list);
        // The selected strip gets a fixed height from troop_selected_item_height, matching the
        // height of the chips added to it.
        mSelectedTroopListView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.troop_selected_item_height)));
        tmpView.findViewById(R.id.clear_items_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing swaps in an empty list and drops the chips; the header refresh then
                // shows 0 used space, zero prices and the empty text.
                mSelectedTroopViewList = new TroopItemViewList();
                mSelectedTroopListView.removeAllViews();
                updateSelectedTroopHeaderView();
            }
        });

        tmpView = view.findViewById(R.id.selected_spell_container);
        mSelectedSpellListEmptyTextView = (TextView) tmpView.findViewById(R.id.empty_textview);
        mSpellHousingSpaceTextView = (TextView) tmpView.findViewById(R.id.house_spacing_state);
        mSpellElixirPrice = (TextView) tmpView.findViewById(R.id.elixir_price);
        mSpellDarkElixirPrice = (TextView) tmpView.findViewById(R.id.dark_elixir_price);
        mSelectedSpellListView = (AutoLinearLayout) tmpView.findViewById(R.id.troop_list);
        mSelectedSpellListView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.troop_selected_item_height)));
        tmpView.findViewById(R.id.clear_items_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedSpellViewList = new TroopItemViewList();
                mSelectedSpellListView.removeAllViews();
                updateSelectedSpellHeaderView();
            }
        });
        // Runs last because onFetchedData writes to the header views found above.
        fetchMyUnitInfo();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_edit_troop_spec, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The edit action is made visible every time the menu is prepared.
        menu.findItem(R.id.action_edit_troop_view).setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Edit opens EditMySpecActivity with request code 1, the same code onActivityResult
        // checks; any other item id throws.
        switch (item.getItemId()) {
            case R.id.action_edit_troop_view: {
                final Intent intent = new Intent(getActivity(), EditMySpecActivity.class);
                startActivityForResult(intent, 1);
                return super.onOptionsItemSelected(item);
            }
            default:
                throw new IllegalArgumentException("You've clicked the invalid menu id");
        }
    }

    /**
     * Starts by emptying all six containers and resetting all three lists, so a repeat call, as
     * after the editor returns, rebuilds from scratch without duplicate items and drops the
     * current selection.
     */
    @Override
    public void onFetchedData() {
        mElixirTroopList.removeAllViews();
        mDarkElixirTroopList.removeAllViews();
        mElixirSpells.removeAllViews();
        mDarkElixirSpells.removeAllViews();
        mSelectedTroopListView.removeAllViews();
        mSelectedSpellListView.removeAllViews();

        mSelectedSpellViewList = new TroopItemViewList();
        mSelectedTroopViewList = new TroopItemViewList();
        mEntireTroopViewList = new TroopItemViewList();

        MyTroopList myTroopList = MyTroopList.getInstance();
        for (MyTroop element : myTroopList.getCollection()) {

            // Type decides the palette and resource icon: 1 goes to elixir troops and 2 to dark
            // elixir troops; 3 goes to elixir spells and 4 to dark elixir spells. Types 1 and 3
            // use the elixir icon, and 2 and 4 the dark elixir icon. Any other type aborts the
            // build.
            if (element.getTroop().getType() == Troop.UNIT_TYPE_ELIXIR) {
                TroopItemView troopItemView = new TroopItemView(
                        buildTroopInfoView(element, R.drawable.coc_elixir), element);
                mEntireTroopViewList.addLast(troopItemView);
                mElixirTroopList.addView(troopItemView.getView());
            } else if (element.getTroop().getType() == Troop.UNIT_TYPE_DARK_ELIXIR) {
                TroopItemView troopItemView = new TroopItemView(
                        buildTroopInfoView(element, R.drawable.coc_dark_elixir), element);
                mEntireTroopViewList.addLast(troopItemView);
                mDarkElixirTroopList.addView(troopItemView.getView());
            } else if (element.getTroop().getType() == Troop.SPELLS) {
                TroopItemView troopItemView = new TroopItemView(
                        buildTroopInfoView(element, R.drawable.coc_elixir), element);
                mEntireTroopViewList.addLast(troopItemView);
                mElixirSpells.addView(troopItemView.getView());
            } else if (element.getTroop().getType() == Troop.DARK_SPELLS) {
                TroopItemView troopItemView = new TroopItemView(
                        buildTroopInfoView(element, R.drawable.coc_dark_elixir), element);
                mEntireTroopViewList.addLast(troopItemView);
                mDarkElixirSpells.addView(troopItemView.getView());
            } else
                throw new IllegalArgumentException("Invalid troop type.");
        }

        // With both selections empty, these show a used space of 0 against capacity and switch on
        // the empty texts.
        updateSelectedTroopHeaderView();
        updateSelectedSpellHeaderView();

        AdMobUtils adMobUtils = new AdMobUtils();
        // An ad request is made on every rebuild, including reloads after editing.
        mAdView.loadAd(adMobUtils.getAdRequest());
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reload when the spec editor returns with an OK result
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                onFetchedData();
            }
        }

        // The full-screen ad is launched for every result, whatever the request code or result
        // code.
        IntentStarter.launchFullAdMobView(getActivity());
    }

    @Override
    public void onPause() {
        // mAdView is null before injection and after the injector's reset, which is why each
        // lifecycle hook checks it.
        if (mAdView != null)
            mAdView.pause();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mAdView != null)
            mAdView.resume();
    }

    @Override
    public void onDestroy() {

        if (mAdView != null)
            mAdView.destroy();

        super.onDestroy();
    }

    private void fetchMyUnitInfo() {
        getPresenter().fetchMyUnitInfo(getContext());
    }

    /**
     * Builds a chip for the selected strip. Its size is troop_item_width by
     * troop_selected_item_height, with equal start and end margins. The count starts as "0" and
     * the header refresh overwrites it with "xN". Tapping the chip takes one off the entry's
     * count, and the header refresh then removes the chip once the count reaches 0.
     */
    private View buildSelectedTroopInfoView(final MyTroop troop) {
        View v = View.inflate(getContext(), R.layout.list_item_selected_coc_unit_info, null);
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.troop_item_width),
                getResources().getDimensionPixelSize(R.dimen.troop_selected_item_height));

        lp.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.troop_selected_item_padding));
        lp.setMarginStart(getResources().getDimensionPixelSize(R.dimen.troop_selected_item_padding));
        v.setLayoutParams(lp);

        ImageView thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
        // Index in the troop's info list for the user's level; its TroopInfo supplies the
        // thumbnail for that level.
        int pos = troop.getTroop().getSelectedPositionOfTroopList(troop.getLevel());
        TroopInfo selectedTroopInfo = troop.getTroop().getInfoList().get(pos);
        Picasso.with(getContext()).load(selectedTroopInfo.getThumbnailRes()).into(thumbnail);

        TextView selectedCnt = (TextView) v.findViewById(R.id.selected_cnt);
        selectedCnt.setText(String.valueOf(0));

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is set just below, before the chip can be clicked, and holds the troop
                // name used to find the entry.
                String troopName = (String) v.getTag();
                TroopItemView selectedElement = findTroopItemViewFromSelectedItemsList(troopName);

                // Update count and remove if needed
                selectedElement.setSelectionCount(selectedElement.getSelectionCount() - 1);

                // Type picks which header refresh runs, and only that refresh removes entries
                // whose count fell to 0.
                if(isTroopType(selectedElement.getTroopSpec().getTroop().getType())) {
                    updateSelectedTroopHeaderView();
                }
                else if(isSpellType(selectedElement.getTroopSpec().getTroop().getType())) {
                    updateSelectedSpellHeaderView();
                }
                else
                    throw new IllegalArgumentException("There is invalid troop type.");
            }
        });

        v.setTag(troop.getTroop().getName());

        return v;
    }

    /**
     * Searches the selected troops first, then the selected spells, and throws if the name is in
     * neither list.
     */
    private TroopItemView findTroopItemViewFromSelectedItemsList(String troopName) {
        TroopItemView selectedElement = null;
        for (TroopItemView element : mSelectedTroopViewList.getCollection()) {
            if (element.getTroopSpec().getTroop().getName() == troopName) {
                selectedElement = element;
                break;
            }
        }

        if (selectedElement == null) {
            for (TroopItemView element : mSelectedSpellViewList.getCollection()) {
                if (element.getTroopSpec().getTroop().getName() == troopName) {
                    selectedElement = element;
                    break;
                }
            }

            if (selectedElement == null)
                throw new IllegalArgumentException("Can't find a selected troop info from the list");
        }

        return selectedElement;
    }

    /**
     * Builds a palette item showing the resource icon, the thumbnail for the user's level, the
     * level number and the price. A thumbnail tap finds the TroopItemView by the tag name in
     * mEntireTroopViewList and passes it to the troop or spell handler by type.
     */
    private View buildTroopInfoView(final MyTroop troop, int resourceImageRes) {
        View v = View.inflate(getContext(), R.layout.list_item_troop_info, null);
        v.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
        TextView level = (TextView) v.findViewById(R.id.level);
        View levelContainer = v.findViewById(R.id.level_container);
        ImageView resourceImageView = (ImageView) v.findViewById(R.id.resource_image);
        TextView price = (TextView) v.findViewById(R.id.price);

        int pos = troop.getTroop().getSelectedPositionOfTroopList(troop.getLevel());
        TroopInfo selectedTroopInfo = troop.getTroop().getInfoList().get(pos);
        Picasso.with(getContext()).load(resourceImageRes).into(resourceImageView);
        Picasso.with(getContext()).load(selectedTroopInfo.getThumbnailRes()).into(thumbnail);
        level.setText(String.valueOf(selectedTroopInfo.getLevel()));

        // Check if it is the highest level.
        if (selectedTroopInfo.getLevel() == troop.getTroop().getMaxLevel()) {
            levelContainer.setBackgroundResource(R.drawable.thumbnail_text_label_background_yello);
        }

        // Shows the price for the user's level as a plain number, without grouping.
        price.setText(String.valueOf(selectedTroopInfo.getPrice()));
        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String troopName = (String) v.getTag();
                TroopItemView selectedElement = null;
                for (TroopItemView element : mEntireTroopViewList.getCollection()) {
                    if (element.getTroopSpec().getTroop().getName() == troopName) {
                        selectedElement = element;
                        break;
                    }
                }

                if (selectedElement == null)
                    throw new IllegalArgumentException("Can't find a selected troop info from the list");

                if(isTroopType(selectedElement.getTroopSpec().getTroop().getType())) {
                    handleSelectedTroopItem(selectedElement);
                }
                else if(isSpellType(selectedElement.getTroopSpec().getTroop().getType())) {
                    handleSelectedSpellItem(selectedElement);
                }
                else
                    throw new IllegalArgumentException("There is invalid troop type.");
            }
        });

        // The tag goes on the thumbnail, not the root view, because the thumbnail is the view the
        // click listener receives.
        thumbnail.setTag(troop.getTroop().getName());

        return v;
    }

    /**
     * Accepts a unit only if the used space plus one unit's housing space fits the troop capacity.
     * Example: used 195, unit space 5, capacity 200 gives 200 <= 200, which is accepted; a unit
     * space of 6 gives 201, which is rejected with a toast. Returns whether the unit was added;
     * the tap handler ignores the result.
     */
    private boolean handleSelectedTroopItem(TroopItemView troop) {
        boolean handled = false;

        int housingSpace = getCurrentTroopHousingSpace();
        boolean result = (housingSpace + troop.getTroopSpec().getTroop().getHousingSpace()) <= mMyTroopList.getTroopSpace();

        if (!result) {
            ToastUtils.showMsg(getActivity(), getString(R.string.msg_overhead_selected_cnt));
        } else {
            // The type check runs only after the capacity check passes, so a rejected tap never
            // reaches it.
            if(!isTroopType(troop.getTroopSpec().getTroop().getType()))
                throw new IllegalArgumentException("Troop type is not a troop type.");

            // A name seen for the first time gets a new chip and an entry with count 1; later taps
            // only raise that entry's count.
            if (!selectedTroop(troop.getTroopSpec().getTroop().getName())) {
                View selectedTroopViewItem = buildSelectedTroopInfoView(troop.getTroopSpec());
                TroopItemView element = new TroopItemView(selectedTroopViewItem, troop.getTroopSpec());
                element.setSelectionCount(1);
                mSelectedTroopListView.addView(selectedTroopViewItem);
                mSelectedTroopViewList.addLast(element);
            }
            else {
                // Cannot return null here, because selectedTroop has just found the name in the
                // same list.
                TroopItemView troopItemView = getSelectedTroopItemViewFromList(troop.getTroopSpec().getTroop().getName());
                troopItemView.setSelectionCount(troopItemView.getSelectionCount() + 1);
            }

            updateSelectedTroopHeaderView();
            handled = true;
        }

        return handled;
    }

    /**
     * Same flow as handleSelectedTroopItem, checked against getSpellSpace and kept in the spell
     * list and strip.
     */
    private boolean handleSelectedSpellItem(TroopItemView troop) {
        boolean handled = false;

        int housingSpace = getCurrentSpellHousingSpace();
        boolean result = (housingSpace + troop.getTroopSpec().getTroop().getHousingSpace()) <= mMyTroopList.getSpellSpace();

        if (!result) {
            ToastUtils.showMsg(getActivity(), getString(R.string.msg_overhead_selected_spell_cnt));
        } else {
            if(!isSpellType(troop.getTroopSpec().getTroop().getType()))
                throw new IllegalArgumentException("Spell type is not a spell type.");

            if (!selectedSpell(troop.getTroopSpec().getTroop().getName())) {
                View selectedTroopViewItem = buildSelectedTroopInfoView(troop.getTroopSpec());
                TroopItemView element = new TroopItemView(selectedTroopViewItem, troop.getTroopSpec());
                element.setSelectionCount(1);
                mSelectedSpellListView.addView(selectedTroopViewItem);
                mSelectedSpellViewList.addLast(element);
            }
            else {
                TroopItemView troopItemView = getSelectedSpellItemViewFromList(troop.getTroopSpec().getTroop().getName());
                troopItemView.setSelectionCount(troopItemView.getSelectionCount() + 1);
            }
            updateSelectedSpellHeaderView();
            handled = true;
        }

        return handled;
    }

    /**
     * Returns null when the name is absent; callers use it only after selectedTroop confirms a
     * match.
     */
    private TroopItemView getSelectedTroopItemViewFromList(String name) {

        for(TroopItemView view : mSelectedTroopViewList.getCollection()) {
            if(view.getTroopSpec().getTroop().getName().equals(name)) {
                return view;
            }
        }

        return null;
    }

    /**
     * Returns null when the name is absent; callers use it only after selectedSpell confirms a
     * match.
     */
    private TroopItemView getSelectedSpellItemViewFromList(String name) {
        for(TroopItemView view : mSelectedSpellViewList.getCollection()) {
            if(view.getTroopSpec().getTroop().getName().equals(name)) {
                return view;
            }
        }

        return null;
    }

    /**
     * Types 1 and 2 count as troops and types 3 and 4 as spells, matching the palettes they go to
     * in onFetchedData.
     */
    private boolean isTroopType(int type) {
        return Troop.UNIT_TYPE_DARK_ELIXIR == type || Troop.UNIT_TYPE_ELIXIR == type;
    }

    private boolean isSpellType(int type) {
        return Troop.SPELLS == type || Troop.DARK_SPELLS == type;
    }

    /**
     * Matches by String.equals on the name, so one entry stands for all taps on the same troop.
     */
    private boolean selectedTroop(String troopName) {
        boolean found = false;

        for (TroopItemView element : mSelectedTroopViewList.getCollection()) {
            if (element.getTroopSpec().getTroop().getName().equals(troopName)) {
                found = true;
                break;
            }
        }

        return found;
    }

    private boolean selectedSpell(String troopName) {
        boolean found = false;

        for (TroopItemView element : mSelectedSpellViewList.getCollection()) {
            if (element.getTroopSpec().getTroop().getName().equals(troopName)) {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * First drops entries whose count is 0 or less, removing both the chip and the entry through
     * the iterator. Remaining chips show "xN". Next the header reads "<spell label>
     * used/capacity", e.g. two entries of space 2 with counts 1 and 1 against capacity 11 give
     * "4/11". Prices use grouped digits, so 12500 shows as "12,500" in an English locale. Lastly,
     * an empty list shows the empty text and hides the strip with INVISIBLE, which keeps its
     * space.
     */
    private void updateSelectedSpellHeaderView() {
        Iterator<TroopItemView> iterator = mSelectedSpellViewList.getCollection().iterator();
        while (iterator.hasNext()) {
            TroopItemView element = iterator.next();

            if (element.getSelectionCount() <= 0) {
                mSelectedSpellListView.removeView(element.getView());
                iterator.remove();
            } else {
                TextView selectedCnt = (TextView) element.getView().findViewById(R.id.selected_cnt);
                selectedCnt.setText(String.format("x%d", element.getSelectionCount()));
            }
        }

        final StringBuilder builder = new StringBuilder(256);
        builder.append(getString(R.string.spell))
                .append(' ').append(getCurrentSpellHousingSpace())
                .append('/').append(mMyTroopList.getSpellSpace());
        mSpellHousingSpaceTextView.setText(builder.toString());
        mSpellElixirPrice.setText(String.format("%,d", getSelectedElixirSpellPrice()));
        mSpellDarkElixirPrice.setText(String.format("%,d", getSelectedDarkElixirSpellPrice()));

        if (mSelectedSpellViewList.isEmpty()) {
            mSelectedSpellListEmptyTextView.setVisibility(View.VISIBLE);
            mSelectedSpellListView.setVisibility(View.INVISIBLE);
        } else {
            mSelectedSpellListEmptyTextView.setVisibility(View.INVISIBLE);
            mSelectedSpellListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Troop version of the spell refresh: it prunes zero-count entries, shows "xN" counts and the
     * used/capacity text against getTroopSpace, and shows the elixir and dark elixir totals and
     * the empty state.
     */
    private void updateSelectedTroopHeaderView() {
        Iterator<TroopItemView> iterator = mSelectedTroopViewList.getCollection().iterator();
        while (iterator.hasNext()) {
            TroopItemView element = iterator.next();

            if (element.getSelectionCount() <= 0) {
                mSelectedTroopListView.removeView(element.getView());
                iterator.remove();
            } else {
                TextView selectedCnt = (TextView) element.getView().findViewById(R.id.selected_cnt);
                selectedCnt.setText(String.format("x%d", element.getSelectionCount()));
            }
        }

        final StringBuilder builder = new StringBuilder(256);
        builder.append(getString(R.string.troop))
                .append(' ').append(getCurrentTroopHousingSpace())
                .append('/').append(mMyTroopList.getTroopSpace());
        mTroopHousingSpaceTextView.setText(builder.toString());
        mTroopElixirPrice.setText(String.format("%,d", getSelectedElixirTroopPrice()));
        mTroopDarkElixirPrice.setText(String.format("%,d", getSelectedDarkElixirTroopPrice()));

        if (mSelectedTroopViewList.isEmpty()) {
            mSelectedTroopListEmptyTextView.setVisibility(View.VISIBLE);
            mSelectedTroopListView.setVisibility(View.INVISIBLE);
        } else {
            mSelectedTroopListEmptyTextView.setVisibility(View.INVISIBLE);
            mSelectedTroopListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sums count times the price at the entry's stored level, for type 1 entries only; e.g. 3
     * units at price 150 and 2 at 300 give 1050.
     */
    private int getSelectedElixirTroopPrice() {
        int sum = 0;
        for (TroopItemView element : mSelectedTroopViewList.getCollection()) {
            if (element.getTroopSpec().getTroop().getType() == Troop.UNIT_TYPE_ELIXIR)
                sum += element.getSelectionCount() * element.getTroopSpec().getTroop().getPrice(element.getTroopSpec().getLevel());
        }

        return sum;
    }

    /**
     * Same sum, restricted to type 2 troops, for the dark elixir total.
     */
    private int getSelectedDarkElixirTroopPrice() {
        int sum = 0;
        for (TroopItemView element : mSelectedTroopViewList.getCollection()) {
            if (element.getTroopSpec().getTroop().getType() == Troop.UNIT_TYPE_DARK_ELIXIR)
                sum += element.getSelectionCount() * element.getTroopSpec().getTroop().getPrice(element.getTroopSpec().getLevel());
        }

        return sum;
    }

    /**
     * Same sum over the spell list, restricted to type 3.
     */
    private int getSelectedElixirSpellPrice() {
        int sum = 0;
        for (TroopItemView element : mSelectedSpellViewList.getCollection()) {
            if (element.getTroopSpec().getTroop().getType() == Troop.SPELLS)
                sum += element.getSelectionCount() * element.getTroopSpec().getTroop().getPrice(element.getTroopSpec().getLevel());
        }

        return sum;
    }

    /**
     * Same sum over the spell list, restricted to type 4.
     */
    private int getSelectedDarkElixirSpellPrice() {
        int sum = 0;
        for (TroopItemView element : mSelectedSpellViewList.getCollection()) {
            if (element.getTroopSpec().getTroop().getType() == Troop.DARK_SPELLS)
                sum += element.getSelectionCount() * element.getTroopSpec().getTroop().getPrice(element.getTroopSpec().getLevel());
        }

        return sum;
    }

    /**
     * Used troop space is the sum of count times per-unit housing space, e.g. 4 units of space 5
     * plus 1 of space 20 give 40.
     */
    private int getCurrentTroopHousingSpace() {
        int sum = 0;
        for (TroopItemView element : mSelectedTroopViewList.getCollection()) {
            int type = element.getTroopSpec().getTroop().getType();
            if (isTroopType(type))
                sum += element.getSelectionCount() * element.getTroopSpec().getTroop().getHousingSpace();
        }

        return sum;
    }

    /**
     * Used spell space, computed the same way over the spell list.
     */
    private int getCurrentSpellHousingSpace() {
        int sum = 0;
        for (TroopItemView element : mSelectedSpellViewList.getCollection()) {
            int type = element.getTroopSpec().getTroop().getType();
            if (isSpellType(type))
                sum += element.getSelectionCount() * element.getTroopSpec().getTroop().getHousingSpace();
        }

        return sum;
    }
}
