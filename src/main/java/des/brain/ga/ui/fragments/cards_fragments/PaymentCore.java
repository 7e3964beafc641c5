package des.brain.ga.ui.fragments.cards_fragments;

import android.content.Context;

/**
 * First payment core; the card screens now work through PaymentCoreV2 and only construct it.
 */
public class PaymentCore {
    private Context context;

    public PaymentCore(Context context) {
        this.context = context;
    }
}
