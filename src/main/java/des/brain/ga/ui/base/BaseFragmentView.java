/*
 * Contract for screens that show loading, no-connection, warning and toast feedback.
 */
package des.brain.ga.ui.base;

public interface BaseFragmentView {
    void showLoading();

    void hideLoading();

    void noInternet();

    void warningFragment();

    void showToast(String message);

}
