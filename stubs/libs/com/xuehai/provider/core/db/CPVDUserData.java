// Stand-in for the maker's sign-in platform provider: reads the current user from a settings file.
package com.xuehai.provider.core.db;

import android.content.Context;

import com.xuehai.provider.core.dto.CPVDUser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * The user comes from stubs/platform-user.properties (UTF-8, relative to the working directory),
 * read on every call; a Java system property of the same key wins over the file. Keys: userId,
 * accessToken, username, accountName, password, schoolId, schoolName, environment, microService
 * and optionally microServerArray (comma-separated). No userId (missing or empty) means no user.
 */
public class CPVDUserData {
    private static final String FILE = "stubs/platform-user.properties";

    public static CPVDUser getUser(Context context) {
        Properties file = new Properties();
        File f = new File(FILE);
        if (f.isFile()) {
            try {
                Reader in = new InputStreamReader(new FileInputStream(f), "UTF-8");
                try {
                    file.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                android.util.Log.w("CPVDUserData", "cannot read " + f.getAbsolutePath(), e);
            }
        }
        String userId = get(file, "userId");
        if (userId == null || userId.isEmpty()) {
            return null;
        }
        String servers = get(file, "microServerArray");
        return new CPVDUser(Long.parseLong(userId), get(file, "accessToken"), toInt(get(file, "schoolId")),
            toInt(get(file, "environment")), servers == null || servers.isEmpty() ? null : servers.split(","),
            get(file, "microService"), get(file, "username"), get(file, "password"), get(file, "accountName"),
            get(file, "schoolName"));
    }

    private static String get(Properties file, String key) {
        String value = System.getProperty(key);
        if (value == null) {
            value = file.getProperty(key);
        }
        return value == null ? null : value.trim();
    }

    private static int toInt(String value) {
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }
}
