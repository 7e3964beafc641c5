/*
 * Holds an array of player ids, a comment and metadata for one or two files. Unlike
 * RequestDataPlayer, it has no teacher or free_video field. The eight-argument constructor fills
 * only the first file's fields and leaves every 2-suffixed field null, while the fourteen-argument
 * one fills both sets.
 */
package des.brain.ga.model.video;

//data[
//                players:["id player",],
//                comment:"",
//                file_name:"name of file in camera-camera.mp4",
//                file_full_name:"full_name of file in camera-test/camera.mp4",
//                file_name_without_storage:"name of file in camera without storage-camera.mp4",
//                file_type:"video",
//                file_disk:"video"
//]


public class RequestDataTeacher {

    /**
     * The array is stored by reference, not copied, so later changes to the caller's array show
     * through getPlayers and this object. A null array is accepted as is.
     */
    String[] players;
    //comment:"",
    String comment;
    //file_name:"name of file in camera-camera.mp4",
    String file_name;
    //file_full_name:"full_name of file in camera-test/camera.mp4",
    String file_full_name;
    //file_name_without_storage:"name of file in camera without storage-camera.mp4",
    String file_name_without_storage;
    /**
     * Second-file fields are declared among the first-file ones but are set only by the
     * fourteen-argument constructor or their setters.
     */
    String file_name_without_storage2;
    String file_name2;
    //file_type:"video",
    String file_type;
    //file_disk:"video"
    String file_disk;
    /**
     * file_id and file_id2 have no getter or setter here, so the constructors are the only way to
     * set them.
     */
    String file_id;
    String file_full_name2;
    String file_disk2;
    String file_type2;
    String file_id2;


    /**
     * Parameters pair each first-file value with its second-file value, except the disk pair.
     * file_disk2 is taken before file_disk, the reverse of the other pairs and of
     * RequestDataPlayer, so callers pass the second file's disk first.
     */
    public RequestDataTeacher(String[] players, String comment, String file_name, String file_name2, String file_full_name, String file_full_name2, String file_name_without_storage, String file_name_without_storage2, String file_type, String file_type2, String file_disk2, String file_disk, String file_id, String file_id2) {
        this.players = players;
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
    }

    /**
     * Single-file form with file_id last; the six second-file fields stay null.
     */
    public RequestDataTeacher(String[] players, String comment, String file_name, String file_full_name, String file_name_without_storage, String file_type, String file_disk, String file_id) {
        this.players = players;
        this.comment = comment;
        this.file_name = file_name;
        this.file_full_name = file_full_name;
        this.file_name_without_storage = file_name_without_storage;
        this.file_type = file_type;
        this.file_disk = file_disk;
        this.file_id = file_id;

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
     * Returns the stored array itself, so writes into it change this object.
     */
    public String[] getPlayers() {
        return players;
    }

    public void setPlayers(String[] players) {
        this.players = players;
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

    public String getFile_disk() {
        return file_disk;
    }

    /**
     * Changes only file_disk; setFile_disk2 sets the second file's disk.
     */
    public void setFile_disk(String file_disk) {
        this.file_disk = file_disk;
    }
}
