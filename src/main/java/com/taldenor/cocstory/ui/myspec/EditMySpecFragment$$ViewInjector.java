/*
 * Binds EditMySpecFragment's eight views from a source view and wires its two buttons. Each lookup
 * uses findRequiredView, which fails with a message naming the field if the id is missing, then
 * casts the view to the field's type. reset nulls every bound field, so the fragment keeps no view
 * references after unbinding.
 */
package com.taldenor.cocstory.ui.myspec;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldenor.cocstory.R;

public class EditMySpecFragment$$ViewInjector<T extends EditMySpecFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_init_level, "field 'mBtnInitLevel' and method 'onClickedInitLevelBtn'");
    target.mBtnInitLevel = finder.castView(view, R.id.btn_init_level, "field 'mBtnInitLevel'");
    // A DebouncingOnClickListener ignores a second click that comes before the first is handled,
    // so a fast double tap posts one level event. target is final so this inner class can call
    // onClickedInitLevelBtn on it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickedInitLevelBtn();
        }
      });
    // Same binding and debounced click wiring for the max button, forwarding to
    // onClickedMaxLevelBtn.
    view = finder.findRequiredView(source, R.id.btn_max_level, "field 'mBtnMaxLevel' and method 'onClickedMaxLevelBtn'");
    target.mBtnMaxLevel = finder.castView(view, R.id.btn_max_level, "field 'mBtnMaxLevel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickedMaxLevelBtn();
        }
      });
    // The remaining fields are bound without listeners: two EditTexts for the spaces and four
    // AutoLinearLayouts that hold the spinners.
    view = finder.findRequiredView(source, R.id.troop_space_edittext, "field 'mCampSpace'");
    target.mCampSpace = finder.castView(view, R.id.troop_space_edittext, "field 'mCampSpace'");
    view = finder.findRequiredView(source, R.id.elixir_spell_edittext, "field 'mElixirSpellSpace'");
    target.mElixirSpellSpace = finder.castView(view, R.id.elixir_spell_edittext, "field 'mElixirSpellSpace'");
    view = finder.findRequiredView(source, R.id.elixir_troops, "field 'mElixirTroopList'");
    target.mElixirTroopList = finder.castView(view, R.id.elixir_troops, "field 'mElixirTroopList'");
    view = finder.findRequiredView(source, R.id.dark_elixir_troops, "field 'mDarkElixirTroopList'");
    target.mDarkElixirTroopList = finder.castView(view, R.id.dark_elixir_troops, "field 'mDarkElixirTroopList'");
    view = finder.findRequiredView(source, R.id.elixir_spells, "field 'mElixirSpells'");
    target.mElixirSpells = finder.castView(view, R.id.elixir_spells, "field 'mElixirSpells'");
    view = finder.findRequiredView(source, R.id.dark_elixir_spells, "field 'mDarkElixirSpells'");
    target.mDarkElixirSpells = finder.castView(view, R.id.dark_elixir_spells, "field 'mDarkElixirSpells'");
  }

  /**
   * Clears all eight views, including both buttons, so none are reachable through the fragment
   * after reset.
   */
  @Override public void reset(T target) {
    target.mBtnInitLevel = null;
    target.mBtnMaxLevel = null;
    target.mCampSpace = null;
    target.mElixirSpellSpace = null;
    target.mElixirTroopList = null;
    target.mDarkElixirTroopList = null;
    target.mElixirSpells = null;
    target.mDarkElixirSpells = null;
  }
}
