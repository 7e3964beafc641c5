// Stands in for Realm's generated-proxy marker; no stand-in class implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
