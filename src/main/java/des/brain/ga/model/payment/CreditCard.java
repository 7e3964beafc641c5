/*
 * A Realm-persisted model holding a default_source string and a RealmList of Sources. The public
 * getters and setters never touch the fields directly. Instead they call the realmGet$ and
 * realmSet$ methods of the proxy interface, which here read and write the plain fields. A proxy
 * subclass made by Realm can override those methods, so routing through them lets one class serve
 * both unmanaged and managed objects.
 */
package des.brain.ga.model.payment;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.des_brain_ga_model_payment_CreditCardRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class CreditCard extends RealmObject implements des_brain_ga_model_payment_CreditCardRealmProxyInterface {
    String default_source;
    RealmList<Sources> sources;

    public CreditCard() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getDefault_source() {
        return realmGet$default_source();
    }

    public void setDefault_source(String default_source) {
        realmSet$default_source(default_source);
    }

    public RealmList<Sources> getSources() {
        return realmGet$sources();
    }

    public void setSources(RealmList<Sources> sources) {
        realmSet$sources(sources);
    }

    @Override
    public String realmGet$default_source() {
        return default_source;
    }

    @Override
    public RealmList realmGet$sources() {
        return sources;
    }

    @Override
    public void realmSet$default_source(String default_source) {
        this.default_source = default_source;
    }

    @Override
    public void realmSet$sources(RealmList sources) {
        this.sources = sources;
    }
}
