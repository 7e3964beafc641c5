/*
 * Builds the data object that RequestUploadPlayer wraps: a teacher id, a comment, metadata for one
 * or two files, and an int free_video value. The short constructor fills the first file's fields
 * and leaves the 2-suffixed second-file fields null, while the long one fills both sets. The
 * second set mirrors the 2-suffixed fields of Original, one string per attribute. Fields are
 * package-private, so code outside the package reads and changes them only through the accessors.
 */
package des.brain.ga.model.video;

//data[
//        teacher:"id teacher",
//        comment:"",
//        file_name:"name of file in camer-camera.mp4",
//        file_full_name:"full_name of file in camer-test/camera.mp4",
//        file_name_without_storage:"name of file in camer without storage -camera.mp4",
//        file_type:"video",
//        file_disk:"video",
//        file_id:"id file"
//        ]



public class RequestDataPlayer {

    /**
     * Single-file form. Parameters follow the field order of the sample above, with free_video
     * added at the end, and every 2-suffixed field stays null.
     */
    public RequestDataPlayer(String teacher, String comment, String file_name, String file_full_name, String file_name_without_storage, String file_type, String file_disk, String file_id,int free_video) {
        this.teacher = teacher;
        this.comment = comment;
        this.file_name = file_name;
        this.file_full_name = file_full_name;
        this.file_name_without_storage = file_name_without_storage;
        this.file_type = file_type;
        this.file_disk = file_disk;
        this.file_id = file_id;
        this.free_video = free_video;
    }

    //teacher:"id teacher",
    String teacher;
    //comment:"",
    String comment;
    //file_name:"name of file in camer-camera.mp4",
    String file_name;
    //file_full_name:"full_name of file in camer-test/camera.mp4",
    String file_full_name;
    //file_name_without_storage:"name of file in camer without storage -camera.mp4",
    String file_name_without_storage;
    //file_type:"video",
    String file_type;
    //file_disk:"video",
    String file_disk;
    /**
     * file_id appears in the sample, but free_video does not; both constructors set both of them.
     */
    String file_id;
    int free_video;
    /**
     * Second-file fields, set only by the fifteen-argument constructor or by their setters.
     */
    String file_name2;
    String file_full_name2;
    String file_name_without_storage2;
    String file_type2;
    String file_disk2;
    String file_id2;

    /**
     * Two-file form. Each first-file parameter is followed directly by its 2-suffixed counterpart
     * (name, name2, full_name, full_name2 and so on), with free_video last. Because all of these
     * are String, swapping two adjacent arguments still compiles.
     */
    public RequestDataPlayer(String teacher, String comment, String file_name, String file_name2, String file_full_name, String file_full_name2, String file_name_without_storage, String file_name_without_storage2, String file_type, String file_type2, String file_disk, String file_disk2, String file_id, String file_id2, int free_video) {
        this.teacher = teacher;
        this.comment = comment;
        this.file_name = file_name;
        this.file_name2 = file_name2;
        this.file_full_name = file_full_name;
        this.file_full_name2 = file_full_name2;
        this.file_name_without_storage = file_name_without_storage;
        this.file_name_without_storage2 = file_name_without_storage2;
        this.file_type = file_type;
        this.file_type2 = file_type2;
        this.file_disk = file_disk;
        this.file_disk2 = file_disk2;
        this.file_id = file_id;
        this.file_id2 = file_id2;
        this.free_video = free_video;
    }

    /**
     * free_video is a plain int with no range check; both constructors take it as their last
     * argument.
     */
    public int getFree_video() {
        return free_video;
    }

    public void setFree_video(int free_video) {
        this.free_video = free_video;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    /**
     * file_id2 stays null when the nine-argument constructor was used, unlike file_id.
     */
    public String getFile_id2() {
        return file_id2;
    }

    public void setFile_id2(String file_id2) {
        this.file_id2 = file_id2;
    }

    public String getFile_name2() {
        return file_name2;
    }

    public void setFile_name2(String file_name2) {
        this.file_name2 = file_name2;
    }

    public String getFile_full_name2() {
        return file_full_name2;
    }

    public void setFile_full_name2(String file_full_name2) {
        this.file_full_name2 = file_full_name2;
    }

    public String getFile_name_without_storage2() {
        return file_name_without_storage2;
    }

    public void setFile_name_without_storage2(String file_name_without_storage2) {
        this.file_name_without_storage2 = file_name_without_storage2;
    }

    public String getFile_type2() {
        return file_type2;
    }

    public void setFile_type2(String file_type2) {
        this.file_type2 = file_type2;
    }

    public String getFile_disk2() {
        return file_disk2;
    }

    public void setFile_disk2(String file_disk2) {
        this.file_disk2 = file_disk2;
    }

    /**
     * teacher is the first argument of both constructors and is stored unchanged.
     */
    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    /**
     * Only file_full_name is changed here; file_full_name2 has its own setter above.
     */
    public String getFile_full_name() {
        return file_full_name;
    }

    public void setFile_full_name(String file_full_name) {
        this.file_full_name = file_full_name;
    }

    public String getFile_name_without_storage() {
        return file_name_without_storage;
    }

    public void setFile_name_without_storage(String file_name_without_storage) {
        this.file_name_without_storage = file_name_without_storage;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    /**
     * file_disk and file_disk2 are independent, so this getter reads only the first file's disk.
     */
    public String getFile_disk() {
        return file_disk;
    }

    public void setFile_disk(String file_disk) {
        this.file_disk = file_disk;
    }
}
