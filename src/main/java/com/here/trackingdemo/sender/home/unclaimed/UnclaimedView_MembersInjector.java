/*
 * Fills the presenter field of an UnclaimedView. injectMembers takes an instance from the supplied
 * provider on every call and writes it straight into the field, and the static
 * injectUnclaimedPresenter does the same write with a presenter the caller already has.
 */
package com.here.trackingdemo.sender.home.unclaimed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnclaimedView_MembersInjector implements MembersInjector {
  private final Provider unclaimedPresenterProvider;

  public UnclaimedView_MembersInjector(Provider unclaimedPresenterProvider) {
    this.unclaimedPresenterProvider = unclaimedPresenterProvider;
  }

  public static MembersInjector create(Provider unclaimedPresenterProvider) {
    return new UnclaimedView_MembersInjector(unclaimedPresenterProvider);
  }

  public void injectMembers(UnclaimedView instance) {
    injectUnclaimedPresenter(instance, (UnclaimedPresenter) unclaimedPresenterProvider.get());
  }

  public void injectMembers(Object instance) {
    // The untyped overload casts, so passing any object other than an UnclaimedView throws
    // ClassCastException.
    injectMembers((UnclaimedView) instance);
  }

  public static void injectUnclaimedPresenter(UnclaimedView instance, UnclaimedPresenter unclaimedPresenter) {
    instance.unclaimedPresenter = unclaimedPresenter;
  }
}
