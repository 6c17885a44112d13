/*
 * Task executor for WorkManager: background tasks run one at a time on a serial executor wrapping
 * the given ExecutorService, and main-thread work is posted to a Handler on the main looper.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import androidx.work.impl.utils.SerialExecutorImpl;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class MainThreadExecutor implements TaskExecutor {
    @NonNull
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final SerialExecutorImpl serialExecutor;

    @NonNull
    public final Executor mainExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            // post only queues the command, so it runs later even when called from the main
            // thread.
            mainHandler.post(command);
        }
    };

    public MainThreadExecutor(ExecutorService executorService) {
        serialExecutor = new SerialExecutorImpl(executorService);
    }

    @Override
    public final void executeOnTaskThread(@NonNull Runnable runnable) {
        serialExecutor.execute(runnable);
    }

    @NonNull
    @Override
    public final Executor getMainThreadExecutor() {
        return mainExecutor;
    }

    @NonNull
    @Override
    public final SerialExecutorImpl getSerialTaskExecutor() {
        return serialExecutor;
    }
}
