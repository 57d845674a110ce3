/*
 * Wires the encrypted storage stack, with each piece marked to live for the whole application. A
 * context opens the private ENCRYPTION_PREFS preferences, which back an EncryptionStorage. That
 * storage, a Crypter and a RandomCharArray form a PassphraseProvider. The PassphraseProvider and
 * the context open an EncryptedDataSource. The data source and a DebugBuildUseCase form the
 * DataCollector. The KeyStoreProvider and Crypter methods wrap the injected KeyStoreProviderFromM
 * and CrypterFromM in KeyStoreProviderSupport and CrypterSupport.
 */
package com.here.trackingdemo.sender.common.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.here.trackingdemo.trackerlibrary.persistency.EncryptedDataSource;
import com.here.trackingdemo.trackerlibrary.persistency.EncryptionPrefs;
import com.here.trackingdemo.trackerlibrary.persistency.encryption.EncryptionStorage;
import com.here.trackingdemo.trackerlibrary.persistency.encryption.PassphraseProvider;
import com.here.trackingdemo.trackerlibrary.persistency.encryption.RandomCharArray;
import com.here.trackingdemo.trackerlibrary.persistency.encryption.crypter.Crypter;
import com.here.trackingdemo.trackerlibrary.persistency.encryption.crypter.CrypterFromM;
import com.here.trackingdemo.trackerlibrary.persistency.encryption.crypter.CrypterSupport;
import com.here.trackingdemo.trackerlibrary.persistency.encryption.keystore.KeyStoreProvider;
import com.here.trackingdemo.trackerlibrary.persistency.encryption.keystore.KeyStoreProviderFromM;
import com.here.trackingdemo.trackerlibrary.persistency.encryption.keystore.KeyStoreProviderSupport;
import com.here.trackingdemo.trackerlibrary.positioning.DataCollector;
import com.here.trackingdemo.trackerlibrary.usecase.DebugBuildUseCase;

public final class DataModule {

    @ApplicationScope
    public KeyStoreProvider provideKeyStoreProvider(final KeyStoreProviderFromM keyStoreProviderFromM) {
        return new KeyStoreProviderSupport(keyStoreProviderFromM);
    }

    @ApplicationScope
    public Crypter provideCrypter(final CrypterFromM crypterFromM) {
        return new CrypterSupport(crypterFromM);
    }

    @ApplicationScope
    @EncryptionPrefs
    public SharedPreferences provideEncryptionSharedPreferences(Context context) {
        // MODE_PRIVATE keeps the file to this app. The same name text is held in
        // DataModuleKt.ENCRYPTION_PREFS. getSharedPreferences opens a file by its name, so
        // renaming it leaves previously stored entries behind.
        return context.getSharedPreferences("ENCRYPTION_PREFS", Context.MODE_PRIVATE);
    }

    @ApplicationScope
    public EncryptionStorage provideEncryptionStorage(@EncryptionPrefs SharedPreferences sharedPreferences) {
        return new EncryptionStorage(sharedPreferences);
    }

    @ApplicationScope
    public PassphraseProvider providePassphraseProvider(Crypter crypter,
                                                        EncryptionStorage encryptionStorage,
                                                        RandomCharArray randomCharArray) {
        return new PassphraseProvider(crypter, encryptionStorage, randomCharArray);
    }

    /**
     * The data source needs the passphrase provider, so building it pulls in the encryption
     * preferences, EncryptionStorage, Crypter and RandomCharArray.
     */
    @ApplicationScope
    public EncryptedDataSource provideTrackerDataSource(Context context, PassphraseProvider passphraseProvider) {
        return new EncryptedDataSource(context, passphraseProvider);
    }

    @ApplicationScope
    public DataCollector provideDataCollector(EncryptedDataSource encryptedDataSource,
                                              DebugBuildUseCase debugBuildUseCase) {
        return new DataCollector(encryptedDataSource, debugBuildUseCase);
    }
}
