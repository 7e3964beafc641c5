/*
 * Fixed description of a file to download: its URL, name and MIME type, set in the constructor and
 * read through getters.
 */
package des.brain.ga.model.single_video;

public class DownloadInf {
    String url;
    String name;
    String mimeType;

    public DownloadInf(String url, String name, String mimeType) {
        this.url = url;
        this.name = name;
        this.mimeType = mimeType;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getMimeType() {
        return mimeType;
    }
}
