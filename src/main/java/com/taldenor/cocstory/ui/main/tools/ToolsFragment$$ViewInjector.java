/*
 * Binds the five @InjectView fields of ToolsFragment. inject finds each view by its id in source
 * and casts it into the matching field, and reset sets those fields back to null.
 */
package com.taldenor.cocstory.ui.main.tools;

import android.view.View;

import butterknife.ButterKnife;

import com.taldenor.cocstory.R;

public class ToolsFragment$$ViewInjector<T extends ToolsFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the field's description when an id is missing, so the layout must
   * contain all five ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.elixir_troops, "field 'mElixirTroopList'");
    target.mElixirTroopList = finder.castView(view, R.id.elixir_troops, "field 'mElixirTroopList'");
    view = finder.findRequiredView(source, R.id.dark_elixir_troops, "field 'mDarkElixirTroopList'");
    target.mDarkElixirTroopList = finder.castView(view, R.id.dark_elixir_troops, "field 'mDarkElixirTroopList'");
    view = finder.findRequiredView(source, R.id.elixir_spells, "field 'mElixirSpells'");
    target.mElixirSpells = finder.castView(view, R.id.elixir_spells, "field 'mElixirSpells'");
    view = finder.findRequiredView(source, R.id.dark_elixir_spells, "field 'mDarkElixirSpells'");
    target.mDarkElixirSpells = finder.castView(view, R.id.dark_elixir_spells, "field 'mDarkElixirSpells'");
    view = finder.findRequiredView(source, R.id.adView, "field 'mAdView'");
    target.mAdView = finder.castView(view, R.id.adView, "field 'mAdView'");
  }

  /**
   * After reset, mAdView is null, a case the fragment's pause, resume and destroy null checks
   * allow for.
   */
  @Override public void reset(T target) {
    target.mElixirTroopList = null;
    target.mDarkElixirTroopList = null;
    target.mElixirSpells = null;
    target.mDarkElixirSpells = null;
    target.mAdView = null;
  }
}
