/*
 * Request body naming one file by id in several forms: file name, full name, name without storage,
 * and disk, all passed through unchanged.
 */
package des.brain.ga.model.def_mess.request;

public class DeffVidReq {
    String id;
    String file_name;
    String file_full_name;
    String file_name_without_storage;
    String file_disk;

    public DeffVidReq(String id, String file_name, String file_full_name, String file_name_without_storage, String file_disk) {
        this.id = id;
        this.file_name = file_name;
        this.file_full_name = file_full_name;
        this.file_name_without_storage = file_name_without_storage;
        this.file_disk = file_disk;
    }
}
