/*
 * Carries one private file_full_name string, given at construction and afterwards read or replaced
 * only through its getter and setter.
 */
package des.brain.ga.model.profile;

public class ChangeUserImgReq {
    private String file_full_name;

    public ChangeUserImgReq(String file_full_name) {
        this.file_full_name = file_full_name;
    }

    public String getFile_full_name() {
        return file_full_name;
    }

    public void setFile_full_name(String file_full_name) {
        this.file_full_name = file_full_name;
    }
}
