/*
 * Edits the level of every owned troop and spell, plus troop camp space and elixir spell space.
 * Once its view exists it asks the presenter to load the spec. The callback onFetchedData then
 * builds one spinner per MyTroopList element, sorted by troop type into four layouts and four
 * parallel TroopSpinnerViewLists. The min/max buttons post EventBus events that the presenter
 * turns back into onUpdateAllUnitMinLevel/MaxLevel, which move every spinner to its first or last
 * position. Save validates the two text fields and copies each spinner's chosen level and both
 * spaces into MyTroopList. It then asks the presenter to persist them; on success the activity
 * finishes with RESULT_OK.
 */
package com.taldenor.cocstory.ui.myspec;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldenor.cocstory.R;
import com.taldenor.cocstory.library.view.custom.AutoLinearLayout;
import com.taldenor.cocstory.model.coc.TroopSpinnerView;
import com.taldenor.cocstory.model.coc.TroopSpinnerViewList;
import com.taldenor.cocstory.model.coc.common.Troop;
import com.taldenor.cocstory.model.coc.common.TroopInfo;
import com.taldenor.cocstory.model.coc.myspec.MyTroop;
import com.taldenor.cocstory.model.coc.myspec.MyTroopList;
import com.taldenor.cocstory.ui.BaseFragment;
import com.taldenor.cocstory.ui.myspec.event.AllMaxLevelEvent;
import com.taldenor.cocstory.ui.myspec.event.AllMinLevelEvent;
import com.taldenor.cocstory.ui.myspec.spinner.TroopItemSpinnerAdapter;
import com.taldenor.cocstory.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 병력 정보 수정 Fragment
 */
public class EditMySpecFragment extends BaseFragment<EditMySpecView, EditMySpecPresenter> implements EditMySpecView {
    // 변수
    // 매직넘버 처리
    private static final int MAX_HOUSING_SPACE = 240;
    // 뷰
    @InjectView(R.id.btn_init_level)
    Button mBtnInitLevel;
    @InjectView(R.id.btn_max_level)
    Button mBtnMaxLevel;
    @InjectView(R.id.troop_space_edittext)
    EditText mCampSpace;
    @InjectView(R.id.elixir_spell_edittext)
    EditText mElixirSpellSpace;
    @InjectView(R.id.elixir_troops)
    AutoLinearLayout mElixirTroopList;
    @InjectView(R.id.dark_elixir_troops)
    AutoLinearLayout mDarkElixirTroopList;
    @InjectView(R.id.elixir_spells)
    AutoLinearLayout mElixirSpells;
    @InjectView(R.id.dark_elixir_spells)
    AutoLinearLayout mDarkElixirSpells;

    /**
     * These four lists run parallel to the four layouts; empty until the fetch answers, they are
     * created anew in onFetchedData. Save and the min/max updates walk them, so they must match
     * the spinners now on screen.
     */
    private TroopSpinnerViewList mElixirTroopSpinnerViewList = new TroopSpinnerViewList(); // 엘릭서 트룹스피너 리스트
    private TroopSpinnerViewList mDarkElixirTroopSpinnerViewList = new TroopSpinnerViewList(); // 다크엘릭서 트룹스피너 리스트
    private TroopSpinnerViewList mElixirSpellSpinnerViewList = new TroopSpinnerViewList(); // 엘릭서 주문스피너 리스트
    private TroopSpinnerViewList mDarkElixirSpellSpinnerViewList = new TroopSpinnerViewList(); // 다크엘릭서 주문스피너 리스트


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment object and its fields survive configuration changes while its views are
        // rebuilt; onViewCreated then fetches again and rebuilds every spinner.
        setRetainInstance(true);
        // Without this flag onCreateOptionsMenu is never called and the save/cancel actions do not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public EditMySpecPresenter createPresenter() {
        return new EditMySpecPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_edit_myspec;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fetch is asynchronous; the spinners appear only when the presenter calls
        // onFetchedData on the main thread.
        fetchData();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_edit_troop_spec, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Save and cancel are forced visible every time the menu is prepared.
        menu.findItem(R.id.action_save).setVisible(true);
        menu.findItem(R.id.action_cancel).setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Cancel closes without writing anything. Save may leave the screen open if validation
        // fails. Any other id is treated as an error and throws IllegalArgumentException.
        switch (item.getItemId()) {
            case R.id.action_cancel:
                getActivity().finish();
                break;
            case R.id.action_save:
                saveTroopSpec();
                break;
            default:
                throw new IllegalArgumentException("You clicked invalid menu id");
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Mvp View
     */

    @Override
    public void onFetchedData() {
        // Clearing first keeps a repeated fetch from stacking a second set of spinners on the one
        // already shown.
        mElixirTroopList.removeAllViews(); // View Pool에서 일단 다 제거하고
        mDarkElixirTroopList.removeAllViews();
        mElixirSpells.removeAllViews();
        mDarkElixirSpells.removeAllViews();

        // The lists are rebuilt together with the views, so each list holds exactly the spinners
        // just added to its layout.
        mElixirTroopSpinnerViewList = new TroopSpinnerViewList();
        mDarkElixirTroopSpinnerViewList = new TroopSpinnerViewList();
        mElixirSpellSpinnerViewList = new TroopSpinnerViewList();
        mDarkElixirSpellSpinnerViewList = new TroopSpinnerViewList();

        // The order of this singleton's collection sets the order of spinners within each group.
        MyTroopList myTroopList = MyTroopList.getInstance();
        // 여기서 각 병종별로 리스트를 매핑시킨다.
        for (MyTroop element : myTroopList.getCollection()) {
            TroopSpinnerView troopSpinnerView;
            // Type 1 and 3 use the elixir icon and type 2 and 4 the dark elixir icon; each spinner
            // is put both in its layout and in the matching list.
            if (element.getTroop().getType() == Troop.UNIT_TYPE_ELIXIR) {
                // 엘릭서부대일 때
                troopSpinnerView = buildTroopSpinnerView(element, R.drawable.coc_elixir);
                mElixirTroopList.addView(troopSpinnerView.getView());
                mElixirTroopSpinnerViewList.addLast(troopSpinnerView);
            } else if (element.getTroop().getType() == Troop.UNIT_TYPE_DARK_ELIXIR) {
                // 다크엘릭서부대일 때
                troopSpinnerView = buildTroopSpinnerView(element, R.drawable.coc_dark_elixir);
                mDarkElixirTroopList.addView(troopSpinnerView.getView());
                mDarkElixirTroopSpinnerViewList.addLast(troopSpinnerView);
            } else if (element.getTroop().getType() == Troop.SPELLS) {
                // 엘릭서주문일 때
                troopSpinnerView = buildTroopSpinnerView(element, R.drawable.coc_elixir);
                mElixirSpells.addView(troopSpinnerView.getView());
                mElixirSpellSpinnerViewList.addLast(troopSpinnerView);
            } else if (element.getTroop().getType() == Troop.DARK_SPELLS) {
                // 다크엘릭서주문일 때
                troopSpinnerView = buildTroopSpinnerView(element, R.drawable.coc_dark_elixir);
                mDarkElixirSpells.addView(troopSpinnerView.getView());
                mDarkElixirSpellSpinnerViewList.addLast(troopSpinnerView);
            } else {
                // An unknown type stops the loop here, leaving the groups already filled and the
                // rest empty.
                throw new IllegalArgumentException("Invalid troop type");
            }

            // spinner adapter에 배열 idx를 저장할 때 몇 번째에 병종 idx가 있는지 알아낸다.
            troopSpinnerView.getView().setSelection(element.getTroop().getSelectedPositionOfTroopList(element.getLevel()));
        }

        // 마지막으로 병영용량도 세팅하고?
        mCampSpace.setText(String.valueOf(myTroopList.getTroopSpace()));
        // Both spaces are shown as plain decimal strings; saveTroopSpec parses them back with
        // Integer.valueOf.
        mElixirSpellSpace.setText(String.valueOf(myTroopList.getSpellSpace()));
    }

    @OnClick(R.id.btn_init_level)
    public void onClickedInitLevelBtn() {
        // The event goes to the presenter, which is registered on the bus only while attached and
        // calls back onUpdateAllUnitMinLevel on the main thread.
        EventBus.getDefault().post(new AllMinLevelEvent());
    }

    @OnClick(R.id.btn_max_level)
    public void onClickedMaxLevelBtn() {
        // Same route as the min button, ending in onUpdateAllUnitMaxLevel.
        EventBus.getDefault().post(new AllMaxLevelEvent());
    }

    /**
     * 트룹 스피너 뷰 객체를 생성한다.
     *
     * @param data troop data
     * @param res  local resource
     * @return TroopSpinnerView
     */
    private TroopSpinnerView buildTroopSpinnerView(MyTroop data, int res) {
        // Each unit gets its own Spinner and adapter, built from that unit's troop data and the
        // given icon resource.
        Spinner spinner = new Spinner(getContext());
        TroopItemSpinnerAdapter adapter = new TroopItemSpinnerAdapter(data.getTroop(), res);

        spinner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        spinner.setAdapter(adapter);

        // Maps the stored level to its adapter position; onFetchedData sets the same position
        // again after the spinner is added to its layout.
        int selectionPosition = data.getTroop().getSelectedPositionOfTroopList(data.getLevel());
        spinner.setSelection(selectionPosition);
        // Nothing happens on selection; the chosen level is read through getSelectedItem only when
        // saving, so scrolling a spinner changes no model data.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The adapter is kept with the spinner so later code can reach its item count (the max
        // position) and its unit name.
        return new TroopSpinnerView(spinner, adapter);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showMsg(getActivity(), "Occurs an exception");
    }

    @Override
    public void onSavedTroopInfo() {
        // Success path: toast, report RESULT_OK to the caller, then close the screen.
        ToastUtils.showMsg(getContext(), R.string.msg_saved);
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onUpdateAllUnitMaxLevel() {
        for (TroopSpinnerView element : mElixirTroopSpinnerViewList.getCollection()) {
            // The last adapter position is used as the max level; with 7 entries, position 6 is
            // selected.
            int position = element.getAdpater().getCount() - 1;
            element.getView().setSelection(position);
        }
        for (TroopSpinnerView element : mDarkElixirTroopSpinnerViewList.getCollection()) {
            int position = element.getAdpater().getCount() - 1;
            element.getView().setSelection(position);
        }
        for (TroopSpinnerView element : mElixirSpellSpinnerViewList.getCollection()) {
            int position = element.getAdpater().getCount() - 1;
            element.getView().setSelection(position);
        }
        for (TroopSpinnerView element : mDarkElixirSpellSpinnerViewList.getCollection()) {
            int position = element.getAdpater().getCount() - 1;
            element.getView().setSelection(position);
        }
    }

    @Override
    public void onUpdateAllUnitMinLevel() {
        // Position 0, the first adapter entry, is used as the minimum level for every group.
        for (TroopSpinnerView element : mElixirTroopSpinnerViewList.getCollection()) {
            element.getView().setSelection(0);
        }
        for (TroopSpinnerView element : mDarkElixirTroopSpinnerViewList.getCollection()) {
            element.getView().setSelection(0);
        }
        for (TroopSpinnerView element : mElixirSpellSpinnerViewList.getCollection()) {
            element.getView().setSelection(0);
        }
        for (TroopSpinnerView element : mDarkElixirSpellSpinnerViewList.getCollection()) {
            element.getView().setSelection(0);
        }
    }

    /**
     * Presenter methods
     */

    private void fetchData() {
        // The Context goes to TroopSpecManager through the presenter; the result comes back as
        // onFetchedData or onError.
        getPresenter().fetchData(getContext());
    }

    private void saveTroopSpec() {
        // 병영 용량 미입력시 예외처리
        if (TextUtils.isEmpty(mCampSpace.getText().toString())) {
            ToastUtils.showMsg(getActivity(), getString(R.string.msg_input_housing_space_correctly));
            mCampSpace.clearAnimation();
            Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            mCampSpace.startAnimation(shake);
            // 엘릭서 주문 수납공간 미입력시 예외처리
        } else if (TextUtils.isEmpty(mElixirSpellSpace.getText().toString())) {
            ToastUtils.showMsg(getActivity(), getString(R.string.msg_input_elixir_spell_space_correctly));
            mElixirSpellSpace.clearAnimation();
            Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            mElixirSpellSpace.startAnimation(shake);
        } else {
            // Reached only with non-empty text in both fields.
            int housingSpace = Integer.valueOf(mCampSpace.getText().toString());
            // Valid camp space is 1 to MAX_HOUSING_SPACE inclusive: 240 passes, while 0 or 241
            // gives the same toast and shake as an empty field.
            if (housingSpace <= 0 || housingSpace > MAX_HOUSING_SPACE) {
                ToastUtils.showMsg(getActivity(), getString(R.string.msg_input_housing_space_correctly));
                mCampSpace.clearAnimation();
                Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                mCampSpace.startAnimation(shake);
            } else {
                // The edits are written into the in-memory singleton first; saveEditedTroopSpec
                // receives only a Context, not the edited values.
                MyTroopList myTroopList = MyTroopList.getInstance();
                for (TroopSpinnerView element : mElixirTroopSpinnerViewList.getCollection()) {
                    fillMyTroopListData(myTroopList, element);
                }
                for (TroopSpinnerView element : mDarkElixirTroopSpinnerViewList.getCollection()) {
                    fillMyTroopListData(myTroopList, element);
                }
                for (TroopSpinnerView element : mElixirSpellSpinnerViewList.getCollection()) {
                    fillMyTroopListData(myTroopList, element);
                }
                for (TroopSpinnerView element : mDarkElixirSpellSpinnerViewList.getCollection()) {
                    fillMyTroopListData(myTroopList, element);
                }
                // 마지막으로 병영용량도 추가하고
                MyTroopList.getInstance().setTroopSpace(housingSpace);
                MyTroopList.getInstance().setSpellSpace(Integer.valueOf(mElixirSpellSpace.getText().toString()));
                // presenter에다 데이터를 전달한다.
                getPresenter().saveEditedTroopSpec(getContext());
            }
        }
    }

    private void fillMyTroopListData(MyTroopList myTroopList, TroopSpinnerView element) {
        // The selected adapter item is a TroopInfo whose level is copied into the MyTroopList
        // element found by the adapter's unit name.
        TroopInfo troop = (TroopInfo) element.getView().getSelectedItem();
        int selectedLevel = troop.getLevel();
        myTroopList.getElementWith(element.getAdpater().getUnitName()).setLevel(selectedLevel);
    }
}
