/*
 * Reads a whole stream into one String in the named charset.
 */
package com.bravarex.pda.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {
    public static String readFile(InputStream inputStream, String charsetName) {
        StringBuffer sb = new StringBuffer();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(
                    inputStream, charsetName));
            String data = null;
            // readLine drops line terminators, so lines are joined with no separator: lines "a"
            // and "b" come back as "ab".
            while ((data = br.readLine()) != null) {
                sb.append(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the reader also closes the supplied stream, so callers cannot read from
                // it afterwards; any error is only printed, and the text read so far is still
                // returned.
                br.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

}
