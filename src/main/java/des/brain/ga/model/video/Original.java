/*
 * Holds metadata for up to two stored files. Seven string fields describe the first file (path,
 * name, full name, name without storage, MIME type, disk, file id), and seven matching fields with
 * a 2 suffix describe the second. Only the contents of the sample's original object map to this
 * class. The surrounding clubs, invite_code and email keys are not part of it, and the numeric
 * size and size2 keys have no field. All fields start null and each has a plain getter and setter.
 */
package des.brain.ga.model.video;

//{
//"original":{
//        "path":"videos/bucket2/RTMDP",
//        "name":"RTMDP",
//        "full_name":"videos/bucket2/RTMDP",
//        "name_without_storage":"videos/bucket2/RTMDP",
//        "size":0,
//        "mime_type":null,
//        "disk":"local",
//        "file_id":"5fe0773d3f896",
//        "path2":null,
//        "name2":null,
//        "full_name2":null,
//        "name_without_storage2":null,
//        "size2":null,
//        "mime_type2":null,
//        "disk2":null,
//        "file_id2":null
//        },
//"clubs":"",
//        "invite_code":"",
//        "email":""
//}
public class Original{

    /**
     * First file's metadata. In the sample, path, full_name and name_without_storage carry the
     * same value, but nothing here keeps them equal.
     */
    String path;
    String name;
    String full_name;
    String name_without_storage;
    String mime_type;
    String disk;
    String file_id;

    /**
     * Second file's metadata, parallel to the first. In the sample all of these are null, so code
     * reading them has to allow for null.
     */
    String path2;
    String name2;
    String full_name2;
    String name_without_storage2;//или name_witout_storage2
    String mime_type2;
    String disk2;
    String file_id2;

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    /**
     * file_id2 is independent of file_id; setting one never touches the other.
     */
    public String getFile_id2() {
        return file_id2;
    }

    public void setFile_id2(String file_id2) {
        this.file_id2 = file_id2;
    }

    public String getPath2() {
        return path2;
    }

    public void setPath2(String path2) {
        this.path2 = path2;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getFull_name2() {
        return full_name2;
    }

    public void setFull_name2(String full_name2) {
        this.full_name2 = full_name2;
    }

    public String getName_without_storage2() {
        return name_without_storage2;
    }

    public void setName_without_storage2(String name_without_storage2) {
        this.name_without_storage2 = name_without_storage2;
    }

    public String getMime_type2() {
        return mime_type2;
    }

    public void setMime_type2(String mime_type2) {
        this.mime_type2 = mime_type2;
    }

    public String getDisk2() {
        return disk2;
    }

    public void setDisk2(String disk2) {
        this.disk2 = disk2;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getName_without_storage() {
        return name_without_storage;
    }

    public void setName_without_storage(String name_without_storage) {
        this.name_without_storage = name_without_storage;
    }

    public String getMime_type() {
        return mime_type;
    }

    public void setMime_type(String mime_type) {
        this.mime_type = mime_type;
    }

    public String getDisk() {
        return disk;
    }

    public void setDisk(String disk) {
        this.disk = disk;
    }
}
