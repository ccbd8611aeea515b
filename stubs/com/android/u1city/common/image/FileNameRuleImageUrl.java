/**
 * Stand-in for the u1city common library's FileNameRuleImageUrl (a private library, not served;
 * small working replacement): the cache file name of an image URL is the MD5 of the URL in hex,
 * plus the URL's file extension when it has a short one (".jpg", ".png", ...).
 */
package com.android.u1city.common.image;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileNameRuleImageUrl {

    public String getFileName(String imageUrl) {
        StringBuilder name = new StringBuilder();
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(imageUrl.getBytes(StandardCharsets.UTF_8));
            for (byte b : digest) {
                name.append(String.format("%02x", b & 0xff));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        String path = imageUrl;
        int cut = indexOfAny(path, '?', '#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        if (dot > slash && path.length() - dot <= 5 && path.length() - dot > 1) {
            name.append(path.substring(dot));
        }
        return name.toString();
    }

    private static int indexOfAny(String s, char a, char b) {
        int i = s.indexOf(a);
        int j = s.indexOf(b);
        return i < 0 ? j : j < 0 ? i : Math.min(i, j);
    }
}
