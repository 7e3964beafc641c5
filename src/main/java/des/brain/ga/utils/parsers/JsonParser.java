package des.brain.ga.utils.parsers;

import des.brain.ga.model.video.Original;
import des.brain.ga.model.video.UploadVideoResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the upload server's answer.
 */
public class JsonParser {

    /**
     * Original stays null when the text cannot be parsed.
     */
    public static UploadVideoResponse getUploadVideoRespose(String result) {
        UploadVideoResponse uploadVideoResponse = new UploadVideoResponse();
        try {
            JSONObject j = new JSONObject(String.valueOf(result)).getJSONObject("original");
            Original original = new Original();
            original.setDisk(j.get("disk").toString());
            original.setFull_name(j.get("full_name").toString());
            original.setMime_type(j.get("mime_type").toString());
            original.setName_without_storage(j.get("name_without_storage").toString());
            original.setPath(j.get("path").toString());
            original.setName(j.get("name").toString());
            original.setFile_id(j.get("file_id").toString());
            uploadVideoResponse.setOriginal(original);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return uploadVideoResponse;
    }
}
