package com.here.trackingdemo.sender.home.unclaimed;

import android.os.Handler;

import com.here.trackingdemo.sender.home.CopyToClipboardUseCase;
import com.here.trackingdemo.sender.home.PositioningServiceUseCase;

import e3.b_2;
import e3.d_2;

/**
 * Holds one provider for each presenter dependency and builds a new presenter on each get().
 */
public final class UnclaimedPresenter_Factory implements b_2 {
  private final d_2 unclaimedViewProvider;

  private final d_2 unclaimedModelProvider;

  private final d_2 barcodeSizeUseCaseProvider;

  private final d_2 copyToClipboardUseCaseProvider;

  private final d_2 positioningServiceUseCaseProvider;

  private final d_2 keepServiceAliveHandlerProvider;

  public UnclaimedPresenter_Factory(
      d_2 unclaimedViewProvider,
      d_2 unclaimedModelProvider,
      d_2 barcodeSizeUseCaseProvider,
      d_2 copyToClipboardUseCaseProvider,
      d_2 positioningServiceUseCaseProvider,
      d_2 keepServiceAliveHandlerProvider) {
    this.unclaimedViewProvider = unclaimedViewProvider;
    this.unclaimedModelProvider = unclaimedModelProvider;
    this.barcodeSizeUseCaseProvider = barcodeSizeUseCaseProvider;
    this.copyToClipboardUseCaseProvider = copyToClipboardUseCaseProvider;
    this.positioningServiceUseCaseProvider = positioningServiceUseCaseProvider;
    this.keepServiceAliveHandlerProvider = keepServiceAliveHandlerProvider;
  }

  @Override
  public UnclaimedPresenter get() {
    // The arguments must stay in constructor order, and each cast relies on how its provider is
    // wired.
    return newInstance(
        (UnclaimedContract.View) unclaimedViewProvider.get(),
        (UnclaimedContract.Model) unclaimedModelProvider.get(),
        (BarcodeSizeUseCase) barcodeSizeUseCaseProvider.get(),
        (CopyToClipboardUseCase) copyToClipboardUseCaseProvider.get(),
        (PositioningServiceUseCase) positioningServiceUseCaseProvider.get(),
        (Handler) keepServiceAliveHandlerProvider.get());
  }

  public static UnclaimedPresenter_Factory create(
      d_2 unclaimedViewProvider,
      d_2 unclaimedModelProvider,
      d_2 barcodeSizeUseCaseProvider,
      d_2 copyToClipboardUseCaseProvider,
      d_2 positioningServiceUseCaseProvider,
      d_2 keepServiceAliveHandlerProvider) {
    return new UnclaimedPresenter_Factory(
        unclaimedViewProvider,
        unclaimedModelProvider,
        barcodeSizeUseCaseProvider,
        copyToClipboardUseCaseProvider,
        positioningServiceUseCaseProvider,
        keepServiceAliveHandlerProvider);
  }

  /**
   * Static constructor wrapper so component code can build the presenter without a factory
   * instance.
   */
  public static UnclaimedPresenter newInstance(
      UnclaimedContract.View unclaimedView,
      UnclaimedContract.Model unclaimedModel,
      BarcodeSizeUseCase barcodeSizeUseCase,
      CopyToClipboardUseCase copyToClipboardUseCase,
      PositioningServiceUseCase positioningServiceUseCase,
      Handler keepServiceAliveHandler) {
    return new UnclaimedPresenter(
        unclaimedView,
        unclaimedModel,
        barcodeSizeUseCase,
        copyToClipboardUseCase,
        positioningServiceUseCase,
        keepServiceAliveHandler);
  }
}
