/*
 * Callbacks that receive the fetched profile and confirm profile and picture updates.
 */
package des.brain.ga.ui.fragments.profile.user_porfile;

import des.brain.ga.model.profile.ProfResp;

public interface ProfileView {

    void setData(ProfResp profResp);
    void successUpdateProf();
    void successChangeUserImg();
}
