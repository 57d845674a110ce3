/*
 * Builds the Room database over a SQLCipher open helper keyed with the provider's passphrase, and
 * exposes only its sample DAO.
 */
package com.here.trackingdemo.trackerlibrary.persistency

import android.content.Context
import androidx.room.Room
import com.here.trackingdemo.trackerlibrary.persistency.encryption.PassphraseProvider
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * Opens [TrackerDataSource] encrypted by SQLCipher with the passphrase from [PassphraseProvider].
 */
class EncryptedDataSource(context: Context, passphraseProvider: PassphraseProvider) {

    private val trackerDataSource: TrackerDataSource

    init {
        // The native SQLCipher library must be loaded before the open helper can open the
        // database.
        System.loadLibrary("sqlcipher")
        // The passphrase chars are turned into UTF-8 bytes. The same chars must be supplied on
        // every start, or the existing file cannot be opened.
        val passphrase = String(passphraseProvider.passphrase()).toByteArray(Charsets.UTF_8)
        // Uses the application context, so the database never holds on to an activity.
        trackerDataSource = Room.databaseBuilder(context.applicationContext,
                TrackerDataSource::class.java, DATABASE_NAME)
                .openHelperFactory(SupportOpenHelperFactory(passphrase))
                .build()
    }

    fun sampleDao(): SampleDao = trackerDataSource.sampleDao()

    private companion object {
        const val DATABASE_NAME = "tracker_data_source.db"
    }
}
