/*
 * Assigns a presenter from a provider to a ClaimedView. injectMembers asks the provider for an
 * instance on every call and passes it to the static helper. That helper writes the
 * package-private field directly, so it only works from this package.
 */
package com.here.trackingdemo.sender.home.claimed;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClaimedView_MembersInjector implements MembersInjector<ClaimedView> {
  private final Provider<ClaimedPresenter> mClaimedPresenterProvider;

  public ClaimedView_MembersInjector(Provider<ClaimedPresenter> mClaimedPresenterProvider) {
    this.mClaimedPresenterProvider = mClaimedPresenterProvider;
  }

  public static MembersInjector<ClaimedView> create(
      Provider<ClaimedPresenter> mClaimedPresenterProvider) {
    return new ClaimedView_MembersInjector(mClaimedPresenterProvider);
  }

  @Override
  public void injectMembers(ClaimedView instance) {
    injectMClaimedPresenter(instance, mClaimedPresenterProvider.get());
  }

  public static void injectMClaimedPresenter(
      ClaimedView instance, ClaimedPresenter mClaimedPresenter) {
    instance.mClaimedPresenter = mClaimedPresenter;
  }
}
