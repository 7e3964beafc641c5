/*
 * Static file helpers: one reads a path's extension, and the other turns a picked file's Intent
 * into a name and an absolute path, reporting through FilePathStatus.
 */
package des.brain.ga.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import des.brain.ga.R;

import java.io.File;

public class FileHelper {


    /**
     * Returns the text after the last dot, so "clip.mp4" gives "mp4"; a path with no dot, or a
     * null path, gives an empty string.
     */
    public static String getTypeOfFile(String path){
        String out="";
        try{
            int i = path.lastIndexOf('.');
            if (i >= 0) {
                out = path.substring(i+1);
            }
        }catch (Exception ignored){ }

        return out;
    }

    public static void getFilePath(Context context, Intent data,
                                   FilePathStatus filePathStatus)  {

        try {

            Uri uri = data.getData();
            String uriString = uri.getPath();

            // Falls back to the raw URI path when Utils.getPath returns null.
            String filePath = Utils.getPath(uri, context);
            if (filePath == null) {
                filePath = uriString;
            }

            File outFile = Utils.getFile(filePath);
            long sizeFile = outFile.length();
            // Bytes to megabytes: 262144000 bytes is exactly 250.0, which still passes because the
            // comparison below is inclusive.
            double sizeMb = sizeFile /1024.0 / 1024.0;

            if(sizeMb<=StaticValues.MAX_FILE_MB){
                filePathStatus.success(outFile.getName(),outFile.getAbsolutePath());
            }
            else{
                filePathStatus.onError(context.getResources().getString(R.string.videoErrorMb));
            }
        }catch (Exception e){
            filePathStatus.onError(e.getMessage());
        }

    }



    public interface FilePathStatus{
        void success(String name, String path);
        void onError(String error);
    }

}
