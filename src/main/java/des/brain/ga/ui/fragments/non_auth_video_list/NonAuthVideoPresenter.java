/*
 * Declares an empty presenter type for the non-auth video list.
 */
package des.brain.ga.ui.fragments.non_auth_video_list;

public class NonAuthVideoPresenter {
}
