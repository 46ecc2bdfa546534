/* Stand-in for FirebaseUI for the Realtime Database (minified names), whose real package needs the
 * database client that is not served: works on the stand-in database in c.e.d.n. */
package c.c.a.b;

import c.e.d.n.d_2;
import c.e.d.n.v.m;

import java.lang.reflect.Field;

/** Maps a child's value to T through its public no-argument constructor and public fields named as the keys (ClassSnapshotParser). */
public class b_2<T> {
    private final Class<T> type;

    public b_2(Class<T> type) {
        this.type = type;
    }

    public T a(d_2 snapshot) {
        try {
            T model = type.getConstructor().newInstance();
            for (m child : snapshot.a) {
                try {
                    Field field = type.getField(child.key);
                    // Non-strings become text here; Firebase's own mapper rejects them instead.
                    field.set(model, field.getType() == String.class ? String.valueOf(child.value) : child.value);
                } catch (NoSuchFieldException e) {
                    // a key the class has no field for is left out
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot map a value to " + type.getName(), e);
        }
    }
}
