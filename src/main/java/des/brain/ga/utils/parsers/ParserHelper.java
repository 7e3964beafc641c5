/*
 * Reads an OkHttp response body line by line into one string, giving null when the body holds no
 * line at all.
 */
package des.brain.ga.utils.parsers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.Response;

/**
 * Reads a response body as text.
 */
public class ParserHelper {

    public static String getResult(Response response) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(response.body().byteStream()));
        StringBuilder total = new StringBuilder();
        String line = br.readLine();
        if (line == null) {
            return null;
        }
        total.append(line);
        // Line breaks are dropped, not kept: a body "a\nb" yields "ab".
        while ((line = br.readLine()) != null) {
            total.append(line);
        }
        return total.toString();
    }
}
