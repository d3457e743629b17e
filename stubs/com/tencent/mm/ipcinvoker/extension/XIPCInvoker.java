// Stand-in for the host chat app's cross-process invoker. Everything runs in one process here:
// the task for the target process (its name) is made from its class and run in this process as
// that process (the thread's process name is the target's while it runs; a result is handed back
// as the caller's process), asynchronous tasks one after another on one background thread,
// synchronous ones on the caller's thread.
package com.tencent.mm.ipcinvoker.extension;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import app.log.ProcessNameCache;

import ipc.IpcCallback;
import ipc.IpcHandler;
import ipc.IpcSyncHandler;

public final class XIPCInvoker {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "XIPCInvoker");
        thread.setDaemon(true);
        return thread;
    });
    private static final Set<IpcCallback<?>> RELEASED =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private XIPCInvoker() {
    }

    public static <I, O> void b(Object target, I data, Class<? extends IpcHandler<I, O>> task, IpcCallback<O> callback) {
        String caller = ProcessNameCache.getProcessName();
        EXECUTOR.execute(() -> asProcess(target, () -> {
            create(task).handle(data, result -> {
                if (callback != null && !RELEASED.contains(callback)) {
                    asProcess(caller, () -> {
                        callback.onResult(result);
                        return null;
                    });
                }
            });
            return null;
        }));
    }

    public static <I, O> void invokeAsync(Object target, I data, Class<? extends IpcHandler<I, O>> task, IpcCallback<O> callback) {
        b(target, data, task, callback);
    }

    public static <I, O> O c(Object target, I data, Class<? extends IpcSyncHandler<I, O>> task) {
        return asProcess(target, () -> create(task).invoke(data));
    }

    public static <I, O> O invokeSync(Object target, I data, Class<? extends IpcSyncHandler<I, O>> task) {
        return c(target, data, task);
    }

    /** Releases a callback: results that arrive for it later are dropped. */
    public static void d(IpcCallback<?> callback) {
        if (callback != null) {
            RELEASED.add(callback);
        }
    }

    private static <T> T asProcess(Object process, Supplier<T> run) {
        String previous = ProcessNameCache.taskProcess.get();
        ProcessNameCache.taskProcess.set(process instanceof String ? (String) process : previous);
        try {
            return run.get();
        } finally {
            ProcessNameCache.taskProcess.set(previous);
        }
    }

    private static <T> T create(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create IPC task " + type.getName(), e);
        }
    }
}
