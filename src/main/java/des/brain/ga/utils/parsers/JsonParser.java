/*
 * Builds an UploadVideoResponse by copying seven fields from the server's "original" object into
 * an Original, each turned into a string.
 */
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
            // valueOf turns a null result into "null", which is not a JSON object, so it throws
            // JSONException inside the try rather than failing elsewhere.
            JSONObject originalJson = new JSONObject(String.valueOf(result)).getJSONObject("original");
            Original original = new Original();
            // get throws JSONException for a missing key, so one absent field leaves the whole
            // Original unset. toString turns numbers into text and a JSON null into "null".
            original.setDisk(originalJson.get("disk").toString());
            original.setFull_name(originalJson.get("full_name").toString());
            original.setMime_type(originalJson.get("mime_type").toString());
            original.setName_without_storage(originalJson.get("name_without_storage").toString());
            original.setPath(originalJson.get("path").toString());
            original.setName(originalJson.get("name").toString());
            original.setFile_id(originalJson.get("file_id").toString());
            // Set only after all seven fields are read, so callers never get a half-filled
            // Original.
            uploadVideoResponse.setOriginal(original);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return uploadVideoResponse;
    }
}
