package com.here.trackingdemo.sender.home.unclaimed;

import c3.a_2;

import e3.d_2;

/**
 * Fills the injected presenter field of an UnclaimedView from a provider each time injectMembers
 * runs.
 */
public final class UnclaimedView_MembersInjector implements a_2 {
  private final d_2 unclaimedPresenterProvider;

  public UnclaimedView_MembersInjector(d_2 unclaimedPresenterProvider) {
    this.unclaimedPresenterProvider = unclaimedPresenterProvider;
  }

  public static a_2 create(d_2 unclaimedPresenterProvider) {
    return new UnclaimedView_MembersInjector(unclaimedPresenterProvider);
  }

  public void injectMembers(UnclaimedView instance) {
    // A fresh get on the provider per injection; whether it returns a shared instance depends on
    // the provider's scope.
    injectUnclaimedPresenter(instance, (UnclaimedPresenter) unclaimedPresenterProvider.get());
  }

  /**
   * Untyped entry point; a non-UnclaimedView argument fails with ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((UnclaimedView) instance);
  }

  public static void injectUnclaimedPresenter(UnclaimedView instance, UnclaimedPresenter unclaimedPresenter) {
    instance.unclaimedPresenter = unclaimedPresenter;
  }
}
