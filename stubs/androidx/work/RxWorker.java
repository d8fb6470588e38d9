// Stand-in for androidx.work:work-rxjava's RxWorker, which Maven Central does not serve: a worker whose work is
// a soldier.Single; startWork runs it on the worker's background executor and completes with its result or error.
package androidx.work;

import android.content.Context;

import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class RxWorker extends ListenableWorker {

    public RxWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public abstract soldier.Single<ListenableWorker.Result> createWork();

    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        SettableFuture<ListenableWorker.Result> future = SettableFuture.create();
        getBackgroundExecutor().execute(() -> createWork().subscribe(future::set, future::setException));
        return future;
    }
}
