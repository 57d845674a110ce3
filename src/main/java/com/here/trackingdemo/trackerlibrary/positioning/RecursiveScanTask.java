/*
 * Builds one combined Scan from several data providers using fork/join. compute halves the
 * provider list into two subtasks until a task holds a single provider, and that task returns its
 * getScan() result directly. A parent forks both halves, then joins them in order and appends each
 * non-null result into a new Scan, so data keeps provider order. A task needs at least one
 * provider; an empty list makes iterator().next() throw NoSuchElementException.
 */
package com.here.trackingdemo.trackerlibrary.positioning;

import com.here.trackingdemo.logger.Log;
import com.here.trackingdemo.network.models.Scan;
import com.here.trackingdemo.trackerlibrary.providers.DataProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.RecursiveTask;

class RecursiveScanTask extends RecursiveTask<Scan> {
    private static final String LOG_TAG = "RecursiveScanTask";

    private final List<DataProvider> mProviders;

    public RecursiveScanTask(Collection<DataProvider> providers) {
        // Copies the input, so a subtask built from a subList view owns its own list.
        mProviders = new ArrayList<DataProvider>(providers);
    }

    @Override
    public Scan compute() {
        if (mProviders.size() > 1) {
            Log.v(LOG_TAG, "Splitting scan task of size: "
                    + mProviders.size());

            Collection<RecursiveScanTask> subtasks = createSubtasks();
            for (RecursiveScanTask subtask : subtasks) {
                subtask.fork();
            }

            Scan data = new Scan();
            for (RecursiveScanTask subtask : subtasks) {
                Scan subtaskData = subtask.join();
                if (subtaskData != null) {
                    data.appendData(subtaskData);
                }
            }
            return data;
        }

        final DataProvider provider = mProviders.iterator().next();
        Log.v(LOG_TAG, "Getting scan from: " + provider);
        return provider.getScan();
    }

    private List<RecursiveScanTask> createSubtasks() {
        List<RecursiveScanTask> subtasks = new ArrayList<>();

        int size = mProviders.size();
        // Floor division, so 5 providers split into 2 and 3, and 3 into 1 and 2. Since size is
        // above one here, both halves are nonempty.
        int firstPartitionSize = size/2;

        RecursiveScanTask subtask1 = new RecursiveScanTask(mProviders.subList(0, firstPartitionSize));
        RecursiveScanTask subtask2 = new RecursiveScanTask(mProviders.subList(firstPartitionSize, size));

        subtasks.add(subtask1);
        subtasks.add(subtask2);

        return subtasks;
    }
}
