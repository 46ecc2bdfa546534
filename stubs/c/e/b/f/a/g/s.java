/* Stand-in for Play in-app review (Play Core, minified names): the Play Store is a host that is not
 * here; the review service is connected only when the Play Store package is installed. */
package c.e.b.f.a.g;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** A task: listeners added before or after it completes run once it has, on their executor. */
public class s<T> extends e_2<T> {
    private final Object lock = new Object();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception error;

    @Override
    public boolean c() {
        synchronized (lock) {
            return complete && error == null;
        }
    }

    @Override
    public T b() {
        synchronized (lock) {
            if (error != null) {
                throw new IllegalStateException(error);
            }
            // An incomplete task gives null here; Play Core throws IllegalStateException.
            return result;
        }
    }

    /** Completes it with a result. */
    public void f(T value) {
        complete(value, null);
    }

    /** Fails it. */
    public void e(Exception failure) {
        complete(null, failure);
    }

    private void complete(T value, Exception failure) {
        List<Runnable> run;
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            error = failure;
            run = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable listener : run) {
            listener.run();
        }
    }

    private void whenComplete(Executor executor, Runnable listener) {
        synchronized (lock) {
            if (!complete) {
                pending.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    /** addOnCompleteListener */
    public s<T> a(Executor executor, a_2<T> listener) {
        whenComplete(executor, () -> listener.onComplete(this));
        return this;
    }

    /** addOnFailureListener */
    public s<T> a(Executor executor, b_2 listener) {
        whenComplete(executor, () -> {
            if (!c()) {
                listener.onFailure(error);
            }
        });
        return this;
    }

    public s<T> d(a_2<T> listener) {
        return a(f_2.a, listener);
    }

    public s<T> d(b_2 listener) {
        return a(f_2.a, listener);
    }
}
