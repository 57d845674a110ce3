/*
 * Builds UnclaimedPresenter objects for Dagger. The constructor and create() store six providers.
 * get() resolves each provider, casts its value to the presenter's matching parameter type and
 * passes them in constructor order to newInstance. No presenter is kept, so each get() makes a new
 * one with new runnable wiring.
 */
package com.here.trackingdemo.sender.home.unclaimed;

import android.os.Handler;

import com.here.trackingdemo.sender.home.CopyToClipboardUseCase;
import com.here.trackingdemo.sender.home.PositioningServiceUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UnclaimedPresenter_Factory implements Factory {
  /**
   * Each provider is raw and cast in get(), so a provider of the wrong type fails only when a
   * presenter is requested.
   */
  private final Provider unclaimedViewProvider;

  private final Provider unclaimedModelProvider;

  private final Provider barcodeSizeUseCaseProvider;

  private final Provider copyToClipboardUseCaseProvider;

  private final Provider positioningServiceUseCaseProvider;

  /**
   * Supplies the Handler that will run and repost the keep-alive task.
   */
  private final Provider keepServiceAliveHandlerProvider;

  public UnclaimedPresenter_Factory(
      Provider unclaimedViewProvider,
      Provider unclaimedModelProvider,
      Provider barcodeSizeUseCaseProvider,
      Provider copyToClipboardUseCaseProvider,
      Provider positioningServiceUseCaseProvider,
      Provider keepServiceAliveHandlerProvider) {
    this.unclaimedViewProvider = unclaimedViewProvider;
    this.unclaimedModelProvider = unclaimedModelProvider;
    this.barcodeSizeUseCaseProvider = barcodeSizeUseCaseProvider;
    this.copyToClipboardUseCaseProvider = copyToClipboardUseCaseProvider;
    this.positioningServiceUseCaseProvider = positioningServiceUseCaseProvider;
    this.keepServiceAliveHandlerProvider = keepServiceAliveHandlerProvider;
  }

  @Override
  public UnclaimedPresenter get() {
    // The providers are resolved in parameter order: view, model, barcode size, clipboard,
    // positioning, then Handler. That order must match newInstance's signature.
    return newInstance(
        (UnclaimedContract.View) unclaimedViewProvider.get(),
        (UnclaimedContract.Model) unclaimedModelProvider.get(),
        (BarcodeSizeUseCase) barcodeSizeUseCaseProvider.get(),
        (CopyToClipboardUseCase) copyToClipboardUseCaseProvider.get(),
        (PositioningServiceUseCase) positioningServiceUseCaseProvider.get(),
        (Handler) keepServiceAliveHandlerProvider.get());
  }

  /**
   * Only stores the providers; none is called until get().
   */
  public static UnclaimedPresenter_Factory create(
      Provider unclaimedViewProvider,
      Provider unclaimedModelProvider,
      Provider barcodeSizeUseCaseProvider,
      Provider copyToClipboardUseCaseProvider,
      Provider positioningServiceUseCaseProvider,
      Provider keepServiceAliveHandlerProvider) {
    return new UnclaimedPresenter_Factory(
        unclaimedViewProvider,
        unclaimedModelProvider,
        barcodeSizeUseCaseProvider,
        copyToClipboardUseCaseProvider,
        positioningServiceUseCaseProvider,
        keepServiceAliveHandlerProvider);
  }

  /**
   * Static so callers holding all six dependencies can build a presenter without a factory. The
   * presenter's constructor rejects any null argument.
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
