/*
 * Robolectric tests for the troop calculator on the main screen, the troop level editor it opens,
 * and the full-screen ad shown on returns from the editor. setUp clears the default_pref
 * preferences, so levels, capacities and the return count start unset. Every controller built goes
 * into mControllers, and tearDown destroys whichever are still alive. openCalculator selects the
 * tools drawer item and waits for the palettes to fill, and openEditor waits for the editor's
 * spinners. cancelEditing and returnFromEditor deliver the editor's result to the calculator
 * before destroying the editor. Palette taps and editor buttons are followed by a main looper idle
 * before their effects are checked.
 */
package com.taldenor.cocstory.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.taldenor.cocstory.AppTestSupport;
import com.taldenor.cocstory.R;
import com.taldenor.cocstory.model.DrawerItem;
import com.taldenor.cocstory.ui.FullAdActivity;
import com.taldenor.cocstory.ui.main.activity.MainActivity;
import com.taldenor.cocstory.ui.main.tools.ToolsFragment;
import com.taldenor.cocstory.ui.myspec.EditMySpecActivity;
import com.taldenor.cocstory.utils.SharedPrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The troop calculator (drawer item 2 of the main screen), the troop level editor it opens and the
 * full-screen ad shown on returns from the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class TroopToolsTest {
    /**
     * The preference key that counts returns from the editor. Traced from the tests: unset becomes
     * 1 and shows the ad, 6 becomes 7 with no ad, and 7 becomes 1 and shows the ad.
     */
    private static final String COUNT = "editing_troop_spec_count";

    private Context mContext;
    /**
     * Every activity built by a test or helper, kept so tearDown can destroy those still alive.
     */
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServers();
        AppTestSupport.signIn();
        mContext = AppTestSupport.context();
        // commit writes synchronously, so activities built afterwards read the cleared
        // preferences.
        mContext.getSharedPreferences("default_pref", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void tearDown() {
        // Editors left alive keep their presenters on the shared EventBus.
        for (ActivityController<?> controller : mControllers) {
            // Editors that returnFromEditor already destroyed are skipped.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    @Test
    public void calculatorAddsUnitsWhileTheyFitAndSumsPrices() throws Exception {
        MainActivity activity = openCalculator();
        View troops = tools(activity).getView().findViewById(R.id.selected_troop_container);
        View spells = tools(activity).getView().findViewById(R.id.selected_spell_container);

        // Four palettes at the default level 1 with their prices, empty strips against 180 / 6.
        assertEquals(10, palette(activity, R.id.elixir_troops).getChildCount());
        assertEquals(6, palette(activity, R.id.dark_elixir_troops).getChildCount());
        assertEquals(5, palette(activity, R.id.elixir_spells).getChildCount());
        assertEquals(3, palette(activity, R.id.dark_elixir_spells).getChildCount());
        // Child 3 of the dark elixir troops is the golem. At the default level 1 it costs 450.
        View golem = palette(activity, R.id.dark_elixir_troops).getChildAt(3);
        assertEquals("1", text(golem, R.id.level));
        assertEquals("450", text(golem, R.id.price));
        // The troop strip's texts are the space header, the elixir total, the dark elixir total,
        // then either the hint or one chip per unit type.
        assertEquals("[Troops 0/180, 0, 0, Tap a unit below to add it.]",
                AppTestSupport.shownTexts(troops).toString());
        assertEquals("Spells 0/6", text(spells, R.id.house_spacing_state));
        assertEquals("Ad", text(activity.findViewById(R.id.adView)));

        // A barbarian (space 1, 25) and five golems (space 30, 450) fill 151 of 180; a sixth
        // golem would need 181.
        tap(activity, R.id.elixir_troops, 0);
        // Barbarian 1 plus golems at 30 each: 1 + 5 * 30 = 151. A sixth golem would need 181 of
        // 180, so only that tap is refused with the toast.
        for (int i = 0; i < 6; i++) {
            tap(activity, R.id.dark_elixir_troops, 3);
        }
        assertEquals("Not enough army camp space for this troop.", AppTestSupport.latestToast());
        // The totals are 25 elixir for the barbarian and 2,250 dark elixir for 5 * 450. The chips
        // read x1 and x5.
        assertEquals("[Troops 151/180, 25, 2,250, x1, x5]", AppTestSupport.shownTexts(troops).toString());

        // Three lightning spells (space 2, 15000) fill 6 of 6; a haste spell (space 1) is over.
        for (int i = 0; i < 3; i++) {
            // Three lightning spells take 3 * 2 = 6 of 6 and cost 3 * 15000 = 45,000. The haste
            // spell at index 2 would make 7.
            tap(activity, R.id.elixir_spells, 0);
        }
        tap(activity, R.id.dark_elixir_spells, 2);
        assertEquals("Not enough spell space for this spell.", AppTestSupport.latestToast());
        assertEquals("[Spells 6/6, 45,000, 0, x3]", AppTestSupport.shownTexts(spells).toString());

        // Tapping a chip takes one off and drops it at 0; the clear button empties a strip.
        ViewGroup troopStrip = (ViewGroup) troops.findViewById(R.id.troop_list);
        // Chip 0 is the single barbarian, so one tap removes it. The total becomes 150/180, the
        // elixir total 0, and only the x5 golem chip is left.
        troopStrip.getChildAt(0).performClick();
        assertEquals("[Troops 150/180, 0, 2,250, x5]", AppTestSupport.shownTexts(troops).toString());
        ViewGroup spellStrip = (ViewGroup) spells.findViewById(R.id.troop_list);
        // Tapping the lightning chip lowers x3 to x2, which is 4 of 6 spaces and 30,000.
        spellStrip.getChildAt(0).performClick();
        assertEquals("[Spells 4/6, 30,000, 0, x2]", AppTestSupport.shownTexts(spells).toString());
        // The clear button empties only the troop strip; the spell strip keeps its state.
        troops.findViewById(R.id.clear_items_btn).performClick();
        assertEquals("[Troops 0/180, 0, 0, Tap a unit below to add it.]",
                AppTestSupport.shownTexts(troops).toString());
        assertEquals(0, troopStrip.getChildCount());
        assertEquals("[Spells 4/6, 30,000, 0, x2]", AppTestSupport.shownTexts(spells).toString());
    }

    @Test
    public void editorSavesLevelsAndSpacesThatTheCalculatorThenUses() throws Exception {
        // One return counted: the return below shows no full-screen ad.
        SharedPrefUtils.setPrefData(mContext, COUNT, 1);
        MainActivity main = openCalculator();
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_edit_troop_view).isVisible());
        shadowOf(main).clickMenuItem(R.id.action_edit_troop_view);
        // The request intent is kept so the editor's result can later be delivered against it.
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(EditMySpecActivity.class.getName(), request.getComponent().getClassName());

        ActivityController<EditMySpecActivity> editorController = openEditor(request);
        EditMySpecActivity editor = editorController.get();
        assertEquals("My troop levels", ((Toolbar) editor.findViewById(R.id.toolbar)).getTitle().toString());
        // With nothing saved, the editor shows the default capacities 180 and 6.
        assertEquals("180", text(editor.findViewById(R.id.troop_space_edittext)));
        assertEquals("6", text(editor.findViewById(R.id.elixir_spell_edittext)));
        Spinner barbarian = spinner(editor, R.id.elixir_troops, 0);
        // Spinner position is level minus one: position 0 is level 1, and position 2 saves as
        // level 3.
        assertEquals(0, barbarian.getSelectedItemPosition());

        // All to max, then all to level 1, then all to max again with the barbarian at level 3.
        editor.findViewById(R.id.btn_max_level).performClick();
        // The spinner selections are read only after the looper runs the work the button queued.
        idle();
        // At max, the barbarian's position 6 means level 7, and the haste spell's position 3 means
        // level 4, which are the values saved below.
        assertEquals(6, barbarian.getSelectedItemPosition());
        assertEquals(3, spinner(editor, R.id.dark_elixir_spells, 2).getSelectedItemPosition());
        editor.findViewById(R.id.btn_init_level).performClick();
        idle();
        assertEquals(0, barbarian.getSelectedItemPosition());
        assertEquals(0, spinner(editor, R.id.dark_elixir_spells, 2).getSelectedItemPosition());
        editor.findViewById(R.id.btn_max_level).performClick();
        idle();
        barbarian.setSelection(2);
        ((EditText) editor.findViewById(R.id.troop_space_edittext)).setText("200");
        ((EditText) editor.findViewById(R.id.elixir_spell_edittext)).setText("9");

        shadowOf(editor).clickMenuItem(R.id.action_save);
        // Saving finishes the editor asynchronously, so the test waits before checking the toast
        // and the result.
        waitForFinishing(editor);
        assertEquals("Saved.", AppTestSupport.latestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Levels are stored under each unit's name and the capacities under HOUSING_SPACE and
        // SPELL_SPACE. The archer keeps 7 from the max button.
        assertEquals(3, SharedPrefUtils.getPrefDataInt(mContext, "Barbarian"));
        assertEquals(7, SharedPrefUtils.getPrefDataInt(mContext, "Archer"));
        assertEquals(4, SharedPrefUtils.getPrefDataInt(mContext, "Haste Spell"));
        assertEquals(200, SharedPrefUtils.getPrefDataInt(mContext, "HOUSING_SPACE"));
        assertEquals(9, SharedPrefUtils.getPrefDataInt(mContext, "SPELL_SPACE"));

        // Back in the calculator, the palettes and capacities follow the saved spec.
        returnFromEditor(main, request, editorController, Activity.RESULT_OK);
        View barbarianItem = palette(main, R.id.elixir_troops).getChildAt(0);
        // The palette now shows the saved barbarian level 3 and its price at that level.
        assertEquals("3", text(barbarianItem, R.id.level));
        assertEquals("60", text(barbarianItem, R.id.price));
        assertEquals("42000", text(palette(main, R.id.elixir_troops).getChildAt(8), R.id.price));
        // Index 1 is the archer. At level 7 it takes 1 of the new 200 spaces and costs 500 elixir.
        tap(main, R.id.elixir_troops, 1);
        View troops = tools(main).getView().findViewById(R.id.selected_troop_container);
        View spells = tools(main).getView().findViewById(R.id.selected_spell_container);
        assertEquals("[Troops 1/200, 500, 0, x1]", AppTestSupport.shownTexts(troops).toString());
        assertEquals("Spells 0/9", text(spells, R.id.house_spacing_state));
        // Null confirms that this return started no full-screen ad.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void editorRejectsBadSpacesAndLeavesWithoutSavingOnCancelOrBack() throws Exception {
        ActivityController<EditMySpecActivity> controller = openEditor(
                new Intent(mContext, EditMySpecActivity.class));
        EditMySpecActivity editor = controller.get();
        EditText camp = (EditText) editor.findViewById(R.id.troop_space_edittext);
        EditText spell = (EditText) editor.findViewById(R.id.elixir_spell_edittext);

        // An empty value, 0 and 241 are each refused, while 240 passes the camp check below.
        String[] badCamps = {"", "0", "241"};
        for (String value : badCamps) {
            camp.setText(value);
            // Clearing the animation first lets the next assertNotNull show that this very save
            // started a new shake.
            camp.clearAnimation();
            // The shake runs to its end once the looper idles, so it is checked straight away.
            shadowOf(editor).clickMenuItem(R.id.action_save);
            // The bad value is the assertion message, so a failure names the input that was let
            // through.
            assertEquals(value, "Enter a valid army camp capacity.", AppTestSupport.latestToast());
            assertNotNull(value, camp.getAnimation());
        }
        camp.setText("240");
        spell.setText("");
        shadowOf(editor).clickMenuItem(R.id.action_save);
        assertEquals("Enter a valid spell capacity.", AppTestSupport.latestToast());
        assertNotNull(spell.getAnimation());
        // A refused save leaves the editor open.
        assertFalse(editor.isFinishing());

        // These changes are followed by cancel, so the checks at the end show they were not saved.
        spinner(editor, R.id.elixir_troops, 0).setSelection(4);
        spell.setText("5");
        shadowOf(editor).clickMenuItem(R.id.action_cancel);
        assertTrue(editor.isFinishing());

        EditMySpecActivity second = openEditor(new Intent(mContext, EditMySpecActivity.class)).get();
        ((EditText) second.findViewById(R.id.troop_space_edittext)).setText("100");
        second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(second.isFinishing());

        // Result codes are read after the looper has run the finishing work of both editors.
        idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(second).getResultCode());
        // -1 is what getPrefDataInt returns here for a key never written, so nothing was saved by
        // cancel or back.
        assertEquals(-1, SharedPrefUtils.getPrefDataInt(mContext, "Barbarian"));
        assertEquals(-1, SharedPrefUtils.getPrefDataInt(mContext, "HOUSING_SPACE"));
        assertEquals(-1, SharedPrefUtils.getPrefDataInt(mContext, "SPELL_SPACE"));
    }

    @Test
    public void editorSaysSoWhenTheStoredLevelsCannotBeRead() throws Exception {
        // a level stored as text is no number
        mContext.getSharedPreferences("default_pref", Context.MODE_PRIVATE).edit()
                .putString("Barbarian", "3").commit();
        ActivityController<EditMySpecActivity> controller = Robolectric.buildActivity(
                EditMySpecActivity.class, new Intent(mContext, EditMySpecActivity.class)).setup();
        // Registered so tearDown destroys this editor too.
        mControllers.add(controller);
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "Occurs an exception".equals(AppTestSupport.latestToast());
            }
        });
    }

    @Test
    public void everySeventhReturnFromTheEditorShowsTheFullScreenAd() throws Exception {
        MainActivity main = openCalculator();

        // Nothing counted yet counts as 0, so the first return shows the ad.
        assertEquals(FullAdActivity.class.getName(), cancelEditing(main).getComponent().getClassName());
        // cancelEditing only peeks, so the ad intent is still queued. It is taken here to build
        // the ad activity later.
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(1, SharedPrefUtils.getPrefDataInt(mContext, COUNT));

        // Counted as after five more returns: the sixth after the ad shows none, the seventh
        // shows it again and starts the count anew.
        SharedPrefUtils.setPrefData(mContext, COUNT, 6);
        // The count 6 becomes 7 and no ad starts.
        assertNull(cancelEditing(main));
        assertEquals(7, SharedPrefUtils.getPrefDataInt(mContext, COUNT));
        // From 7, the return shows the ad and the count starts again at 1.
        assertNotNull(cancelEditing(main));
        assertEquals(1, SharedPrefUtils.getPrefDataInt(mContext, COUNT));

        ActivityController<FullAdActivity> adController = Robolectric.buildActivity(FullAdActivity.class, ad).setup();
        mControllers.add(adController);
        idle();
        // The ad activity shows its content in a dialog, which holds the Ad text and a Close
        // button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View content = dialog.getWindow().getDecorView();
        assertTrue(AppTestSupport.shownTexts(content).contains("Ad"));
        assertFalse(adController.get().isFinishing());
        // Closing the dialog finishes the ad activity once the looper has run.
        clickButton(content, "Close");
        idle();
        assertTrue(adController.get().isFinishing());
    }

    // --- helpers ---

    private MainActivity openCalculator() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        mControllers.add(controller);
        final MainActivity activity = controller.get();
        // Selecting the tools drawer item is what the drawer itself would do to show the
        // calculator.
        activity.onNavigationDrawerItemSelected(new DrawerItem("", 0, DrawerItem.VIEW_TYPE_NORMAL_ITEM,
                DrawerItem.ID_TOOLS, DrawerItem.TAG_TOOLS, true, 0));
        // The wait ends once the fragment has a view and the last palette, dark elixir spells, has
        // children, so all four palettes are filled.
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ToolsFragment f = tools(activity);
                return f != null && f.getView() != null
                        && palette(activity, R.id.dark_elixir_spells).getChildCount() > 0;
            }
        });
        return activity;
    }

    private ActivityController<EditMySpecActivity> openEditor(Intent intent) throws Exception {
        ActivityController<EditMySpecActivity> controller =
                Robolectric.buildActivity(EditMySpecActivity.class, intent).setup();
        mControllers.add(controller);
        final EditMySpecActivity editor = controller.get();
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three children in the dark elixir spells group mean the editor has built its
                // spinners from the stored levels.
                return ((ViewGroup) editor.findViewById(R.id.dark_elixir_spells)).getChildCount() == 3;
            }
        });
        return controller;
    }

    /**
     * Opens the editor from the calculator, cancels, and hands the result back the way Android
     * does: to the calculator first, the editor destroyed after. Returns the started ad, if any.
     */
    private Intent cancelEditing(MainActivity main) throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_edit_troop_view);
        Intent request = shadowOf(main).getNextStartedActivity();
        ActivityController<EditMySpecActivity> controller = openEditor(request);
        shadowOf(controller.get()).clickMenuItem(R.id.action_cancel);
        assertTrue(controller.get().isFinishing());
        returnFromEditor(main, request, controller, Activity.RESULT_CANCELED);
        // peek rather than get leaves the started ad intent queued for the caller to take.
        Intent next = shadowOf(main).peekNextStartedActivity();
        return next;
    }

    private static void returnFromEditor(MainActivity main, Intent request,
                                         ActivityController<EditMySpecActivity> editor, int resultCode) {
        // The result reaches the calculator before the editor is destroyed, and the idle
        // afterwards runs whatever the return queued, such as starting the ad.
        shadowOf(main).receiveResult(request, resultCode, null);
        editor.pause().stop().destroy();
        idle();
    }

    private static void waitForFinishing(final Activity activity) throws Exception {
        AppTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    private static ToolsFragment tools(MainActivity activity) {
        return (ToolsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static ViewGroup palette(MainActivity activity, int id) {
        return (ViewGroup) tools(activity).getView().findViewById(id);
    }

    private static Spinner spinner(Activity editor, int groupId, int index) {
        // Each palette group in the editor holds one Spinner per unit, in palette order.
        return (Spinner) ((ViewGroup) editor.findViewById(groupId)).getChildAt(index);
    }

    private static void tap(MainActivity activity, int paletteId, int index) {
        // The tap goes to the unit's thumbnail, and the looper idle applies the addition or the
        // refusal toast before the caller checks.
        palette(activity, paletteId).getChildAt(index).findViewById(R.id.thumbnail).performClick();
        idle();
    }

    private static String text(View view, int id) {
        return text(view.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void clickButton(View view, String label) {
        // A match returns only from its own branch, so every Button in the tree that has the label
        // gets clicked.
        if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
            view.performClick();
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickButton(((ViewGroup) view).getChildAt(i), label);
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
