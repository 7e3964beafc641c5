// Stands in for Realm's Realm: an in-memory object store shared by the process, with write transactions.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {
    /**
     * Objects live only in this process's memory, and every thread sees the same live instances,
     * whereas Realm keeps them in a file and gives each thread its own view.
     */
    private static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();
    private static final ReentrantLock WRITE = new ReentrantLock();
    private static final ThreadLocal<Realm> CACHE = new ThreadLocal<>();
    private static Context context;
    private static java.io.File dir;
    private static int generation;
    private final int gen = generation;

    private int refs = 1;
    private boolean closed;
    private Map<Class<?>, List<RealmObject>> snapshot;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public static void init(Context ctx) {
        if (ctx == null) throw new IllegalArgumentException("Non-null context required.");
        if (!ctx.getFilesDir().equals(dir)) { // another data directory (a new install) starts empty
            dir = ctx.getFilesDir();
            generation++;
            synchronized (STORE) { STORE.clear(); }
        }
        context = ctx;
    }

    public static Realm getDefaultInstance() {
        if (context == null) throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        Realm realm = CACHE.get();
        if (realm == null || realm.gen != generation) CACHE.set(realm = new Realm());
        else realm.refs++;
        return realm;
    }

    void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    private void checkWrite() {
        checkOpen();
        if (snapshot == null) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    /**
     * No thread check is made here; Realm throws when an instance is used on a thread other than
     * the one that opened it.
     */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    @SuppressWarnings("unchecked")
    <E> List<E> all(Class<E> clazz) {
        checkOpen();
        synchronized (STORE) {
            List<RealmObject> list = STORE.get(clazz);
            return list == null ? new ArrayList<>() : new ArrayList<>((List<E>) list);
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkWrite();
        try {
            // Returns a plain instance of the model class, whereas Realm returns an instance of
            // its generated proxy subclass.
            return add(clazz.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkWrite();
        // Hands back the very object it was given, whereas Realm returns a new managed copy and
        // leaves the argument unmanaged.
        return add(object);
    }

    // Managed objects never hold a null list, so empty RealmLists are put in place.
    private <E extends RealmObject> E add(E object) {
        try {
            for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getType() != RealmList.class || Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    if (f.get(object) == null) f.set(object, new RealmList<>());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        synchronized (STORE) {
            STORE.computeIfAbsent(object.getClass(), k -> new ArrayList<>()).add(object);
        }
        return object;
    }

    static void remove(RealmObject object) {
        if (!WRITE.isHeldByCurrentThread()) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        synchronized (STORE) {
            List<RealmObject> list = STORE.get(object.getClass());
            if (list == null || !list.removeIf(o -> o == object)) throw new IllegalStateException("Object is not managed by Realm or was already deleted.");
        }
    }

    public void deleteAll() {
        checkWrite();
        synchronized (STORE) {
            STORE.clear();
        }
    }

    public void beginTransaction() {
        checkOpen();
        if (snapshot != null) throw new IllegalStateException("Nested transactions are not allowed. Use commitTransaction() after each beginTransaction().");
        WRITE.lock();
        snapshot = new HashMap<>();
        synchronized (STORE) {
            for (Map.Entry<Class<?>, List<RealmObject>> e : STORE.entrySet()) snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
    }

    public boolean isInTransaction() {
        return snapshot != null;
    }

    public void commitTransaction() {
        endTransaction(false);
    }

    // Rolls back which objects exist; field values written meanwhile stay.
    public void cancelTransaction() {
        endTransaction(true);
    }

    private void endTransaction(boolean rollback) {
        checkOpen();
        if (snapshot == null) throw new IllegalStateException("Not inside a transaction.");
        if (rollback) {
            synchronized (STORE) {
                STORE.clear();
                STORE.putAll(snapshot);
            }
        }
        snapshot = null;
        WRITE.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    // Runs the block at once on its own instance; the result reaches the callbacks through this thread's Looper.
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkOpen();
        Looper looper = Looper.myLooper();
        if ((onSuccess != null || onError != null) && looper == null) throw new IllegalStateException("Your Realm is opened from a thread without a Looper.");
        Realm bgRealm = new Realm();
        Throwable error = null;
        try {
            bgRealm.executeTransaction(transaction);
        } catch (Throwable e) {
            error = e;
        } finally {
            bgRealm.close();
        }
        final Throwable failure = error;
        Runnable result = () -> {
            if (failure == null) {
                if (onSuccess != null) onSuccess.onSuccess();
            } else if (onError != null) {
                onError.onError(failure);
            } else {
                Log.e("Realm", "Async transaction failed", failure);
            }
        };
        if (looper != null) new Handler(looper).post(result);
        else result.run();
    }

    // Instances are counted per thread; the last close ends the instance.
    @Override
    public void close() {
        if (closed || --refs > 0) return;
        if (snapshot != null) cancelTransaction();
        closed = true;
        if (CACHE.get() == this) CACHE.remove();
    }
}
