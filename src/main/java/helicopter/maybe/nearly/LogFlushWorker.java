/*
 * Background WorkManager job whose work is a Single built from Workers. When that Single emits its
 * list, processList ignores the list, flushes Logger and reports success; an exception thrown
 * there becomes an error of the Single instead.
 */
package helicopter.maybe.nearly;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import anger.Logger;

import java.util.List;

import resemble.Strings;

import soldier.Single;
import soldier.Workers;

public class LogFlushWorker extends RxWorker {

  public LogFlushWorker(Context context, WorkerParameters workerParameters) {
    super(context, workerParameters);
  }

  @NonNull @Override public Single<ListenableWorker.Result> createWork() {
    return Workers.from(Strings.text("", ""))
        .single().map(LogFlushWorker::processList);
  }

  /**
   * The list argument is never read; its emission only triggers the flush.
   */
  public static ListenableWorker.Result processList(List list) throws Exception {
    Logger.get().flush();
    return ListenableWorker.Result.success();
  }
}
