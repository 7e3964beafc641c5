/*
 * Contract for views that report loading state, lost connectivity and error messages.
 */
package des.brain.ga.ui.base;

public interface GenBaseView {
    void showLoading();

    void hideLoading();

    void noInternet();

    void showError(String error);
}
