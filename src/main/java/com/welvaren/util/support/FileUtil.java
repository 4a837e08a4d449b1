/*
 * Small file helpers: existence checks that treat null or empty input as missing, a mounted-state
 * check for external storage, and readFileText, which decodes a whole text file with a chosen
 * charset.
 */
package com.welvaren.util.support;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtil {

    public enum FileCharset {

        UTF_8("utf-8"), GBK("gbk");

        private String charsetName;

        FileCharset(String charsetName) {
            this.charsetName = charsetName;
        }

        public String getCharsetName() {
            return charsetName;
        }
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isFileExisting(File file) {
        return file != null && file.exists();
    }

    public static boolean isFilePathExisting(String filePath) {

        if (StringUtil.isEmptyString(filePath)) {
            return false;
        }

        if (isFileExisting(new File(filePath))) {
            return true;
        }

        return false;
    }

    /**
     * Returns null for a directory or missing file; otherwise each line gets "\n" appended, so
     * "a\r\nb" reads as "a\nb\n". On a read error, including an unsupported charset name, it logs
     * and returns what was read so far, possibly "".
     */
    public static String readFileText(String filePath, FileCharset fileCharset) {

        File file = new File(filePath);
        if (file.isDirectory() || !isFileExisting(file)) {
            return null;
        }

        InputStream inputStream = null;
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        String content = "";
        try {
            inputStream = new FileInputStream(file);
            reader = new InputStreamReader(inputStream, fileCharset.getCharsetName());
            bufferedReader = new BufferedReader(reader);

            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                content += line + "\n";
            }
        } catch (IOException e) {
            DebugLog.logCommonError("读取文件失败：" + filePath + ",原因:" + e.getMessage());
        } finally {
            // Closed in the reverse order of opening.
            StreamCloser.close(bufferedReader);
            StreamCloser.close(reader);
            StreamCloser.close(inputStream);
        }

        return content;
    }

}
