// Stands in for Realm's RealmQuery: filters the stored objects of one class by field values.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * A field of another type is accepted here and simply never matches a String, whereas Realm
     * rejects such a type mismatch with an exception.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(fieldName);
                f.setAccessible(true);
                fields.add(f);
                values.add(value);
                return this;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in " + clazz.getSimpleName());
    }

    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(copy());
    }

    RealmQuery<E> copy() {
        RealmQuery<E> q = new RealmQuery<>(realm, clazz);
        q.fields.addAll(fields);
        q.values.addAll(values);
        return q;
    }

    List<E> find() {
        List<E> found = new ArrayList<>();
        for (E o : realm.all(clazz)) {
            boolean match = true;
            try {
                for (int i = 0; i < fields.size() && match; i++) match = Objects.equals(fields.get(i).get(o), values.get(i));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (match) found.add(o);
        }
        return found;
    }
}
