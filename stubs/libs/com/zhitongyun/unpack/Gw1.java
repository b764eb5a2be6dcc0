// Stand-in for the maker's book-package unpacker: unzips book archives and decodes question blobs.
package com.zhitongyun.unpack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Gw1 {
    private static final byte[] KEY = "xh-book-key".getBytes(StandardCharsets.UTF_8);

    /**
     * Unzips zip into destDir (created if needed, files overwritten). 0 on success, -1 on failure.
     */
    public static int unzRepath(String zip, String destDir, String x) {
        try {
            File dest = new File(destDir);
            dest.mkdirs();
            ZipInputStream zin = new ZipInputStream(new FileInputStream(zip));
            try {
                ZipEntry entry;
                byte[] buf = new byte[8192];
                while ((entry = zin.getNextEntry()) != null) {
                    File out = new File(dest, entry.getName());
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    out.getParentFile().mkdirs();
                    OutputStream os = new FileOutputStream(out);
                    try {
                        int n;
                        while ((n = zin.read(buf)) != -1) {
                            os.write(buf, 0, n);
                        }
                    } finally {
                        os.close();
                    }
                }
            } finally {
                zin.close();
            }
            return 0;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    /**
     * Same as unzRepath; the archive of version ver replaces the files in destDir.
     */
    public static int updateUnzRepath(String ver, String zip, String destDir, String x) {
        return unzRepath(zip, destDir, x);
    }

    /**
     * The book format's byte transform, in place: data[i] ^= KEY[i % KEY.length] with KEY the
     * UTF-8 bytes of "xh-book-key". It is its own inverse, so it both encodes and decodes.
     */
    public static void crypt(byte[] data) {
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.length; i++) {
            data[i] ^= KEY[i % KEY.length];
        }
    }
}
