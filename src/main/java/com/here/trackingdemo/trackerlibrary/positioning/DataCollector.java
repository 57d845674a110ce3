package com.here.trackingdemo.trackerlibrary.positioning;

import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.network.models.SampleData;
import com.here.trackingdemo.network.models.Scan;
import com.here.trackingdemo.trackerlibrary.persistency.EncryptedDataSource;
import com.here.trackingdemo.trackerlibrary.persistency.SampleDao;
import com.here.trackingdemo.trackerlibrary.usecase.DebugBuildUseCase;
import com.here.trackingdemo.trackerlibrary.utils.SampleDataAscendingTimestampComparator;

import java.util.Collections;
import java.util.List;

/**
 * Responsible to store the collected data and return all of them to be sent.
 */
public class DataCollector {

    private static final String LOG_TAG = DataCollector.class.getSimpleName();
    /**
     * Upper bound on samples put back after a failed send; the oldest ones beyond this are
     * dropped.
     */
    public static final int SAMPLES_TO_KEEP = 120;

    private final SampleDataAscendingTimestampComparator mSampleDataAscendingTimestampComparator =
            new SampleDataAscendingTimestampComparator();
    private final Object mLock = new Object();
    private final DebugBuildUseCase mDebugBuildUseCase;
    private final EncryptedDataSource mEncryptedDataSource;

    /**
     * Volatile and lock-guarded; it survives collectData clearing the database, so callers can
     * still read the newest position.
     */
    private volatile SampleData mLastRetrievedDataWithGps;

    public DataCollector(EncryptedDataSource encryptedDataSource, DebugBuildUseCase debugBuildUseCase) {
        mEncryptedDataSource = encryptedDataSource;
        mDebugBuildUseCase = debugBuildUseCase;
    }

    /**
     * @param sampleDataList a list of {@link SampleData} preferably sorted in descending order.
     * @return the first {@link SampleData} in the list whose {@link Scan}
     * contains a position, or null otherwise.
     */
    private SampleData findLastSampleDataWithPosition(List<SampleData> sampleDataList) {
        // Returns the first match, so a list sorted newest-first yields the newest positioned
        // sample.
        for (SampleData sampleData : sampleDataList) {
            Scan scan = sampleData.getScan();
            if (scan != null && scan.getPosition() != null) {
                return sampleData;
            }
        }

        return null;
    }

    private SampleDao getSamplesDao() {
        return mEncryptedDataSource.sampleDao();
    }

    private int getSamplesSizeFromDatabaseInDebug() {
        // Counting loads every sample, so it is done only in debug builds; release logs show 0.
        return mDebugBuildUseCase.isDebugBuild() ? getSamplesDao().fetchAllSamplesSortedByTimeDescending().size() : 0;
    }

    /**
     * Adds the specified {@link SampleData} representing a single data-point.
     * We save the data into the Encrypted Database.
     */
    public void add(SampleData sampleData) {
        synchronized (mLock) {
            getSamplesDao().insertSample(sampleData);
            Log.d(LOG_TAG, "Adding data. New size: " + getSamplesSizeFromDatabaseInDebug());
        }
    }

    /**
     * Adds the list of {@link SampleData} back to the Encrypted Database,
     * keeping only the newest {@link #SAMPLES_TO_KEEP} entries.
     *
     * @param sampleDataList List of {@link SampleData} to put back to {@link DataCollector}
     */
    public void addCollectedDataBack(List<SampleData> sampleDataList) {
        synchronized (mLock) {
            Log.d(LOG_TAG,
                    "Adding data back to collector. Old size: " + getSamplesSizeFromDatabaseInDebug());
            // Sorting ascending puts the newest entries at the end, so the sublist below keeps the
            // newest ones.
            Collections.sort(sampleDataList, mSampleDataAscendingTimestampComparator);

            int size = sampleDataList.size();
            if (size > SAMPLES_TO_KEEP) {
                Log.d(LOG_TAG, "Culling data to " + SAMPLES_TO_KEEP);
                // Keeps the last 120, e.g. 150 entries become entries 30 to 149.
                sampleDataList = sampleDataList.subList(size - SAMPLES_TO_KEEP, size);
            }
            getSamplesDao().insertSamples(sampleDataList);
            Log.d(LOG_TAG, "New size: " + getSamplesSizeFromDatabaseInDebug());
        }
    }

    /**
     * Clears the last retrieved {@link SampleData} which has a position.
     */
    public void clearLastRetrievedDataWithGps() {
        synchronized (mLock) {
            mLastRetrievedDataWithGps = null;
        }
    }

    /**
     * @return All the collected {@link SampleData} and clears the internal list.
     */
    public List<SampleData> collectData() {
        synchronized (mLock) {
            // Fetch and delete happen under one lock, so an add cannot slip in between and be
            // deleted unsent.
            List<SampleData> sampleDataList = getSamplesDao().fetchAllSamplesSortedByTimeDescending();

            int sampleDataListSize = sampleDataList.size();

            Log.d(LOG_TAG, "Collecting data. Size: " + sampleDataListSize);

            if (sampleDataListSize > 0) {
                SampleData sampleData = findLastSampleDataWithPosition(sampleDataList);
                // Do not assign the mLastRetrievedDataWithGps if sampleData is null.
                if (sampleData != null) {
                    // A batch without any position keeps the previous last-known position instead
                    // of clearing it.
                    mLastRetrievedDataWithGps = sampleData;
                }
            }

            // Clear our list only after we extract the first List item
            getSamplesDao().deleteAllSamples();
            return sampleDataList;
        }
    }

    /**
     * @return the last retrieved {@link SampleData} which has a position.
     */
    public SampleData getLastRetrievedDataWithGps() {
        synchronized (mLock) {
            return mLastRetrievedDataWithGps;
        }
    }

    /**
     * Clears the internal state of {@link DataCollector}.
     */
    public void reset() {
        synchronized (mLock) {
            getSamplesDao().deleteAllSamples();
            mLastRetrievedDataWithGps = null;
        }
    }
}
