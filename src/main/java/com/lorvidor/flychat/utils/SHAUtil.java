package com.lorvidor.flychat.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 of a downloaded file, compared with the server's "sha1" header.
 */
public class SHAUtil {

    /**
     * Lower-case hex SHA-1 of the file's bytes (40 characters), or "" when it cannot be read.
     */
    public static String sha1ForFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            ItalkLog.e("SHAUtil", "sha1ForFile: " + e);
            return "";
        }
    }
}
