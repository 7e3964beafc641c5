/*
 * Receives the loaded default message so it can be shown.
 */
package des.brain.ga.ui.fragments.profile.def_mess;

import des.brain.ga.model.def_mess.responce.DeffMessResponce;

public interface DeffMessView {

    void setData(DeffMessResponce defMessResponce);

}
