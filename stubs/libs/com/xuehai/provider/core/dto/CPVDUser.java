// Stand-in for the maker's sign-in platform provider: the platform's current user.
package com.xuehai.provider.core.dto;

public class CPVDUser {
    private long userId;
    private String accessToken;
    private int schoolId;
    private int environment;
    private String[] microServerArray;
    private String microService;
    private String username;
    private String password;
    private String accountName;
    private String schoolName;

    public CPVDUser(long userId, String accessToken, int schoolId, int environment, String[] microServerArray,
        String microService, String username, String password, String accountName, String schoolName) {
        this.userId = userId;
        this.accessToken = accessToken;
        this.schoolId = schoolId;
        this.environment = environment;
        this.microServerArray = microServerArray;
        this.microService = microService;
        this.username = username;
        this.password = password;
        this.accountName = accountName;
        this.schoolName = schoolName;
    }

    public long getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public int getEnvironment() {
        return environment;
    }

    /**
     * The lookup endpoints as a list, or null (then getMicroService() is the only one).
     */
    public String[] getMicroServerArray() {
        return microServerArray;
    }

    public String getMicroService() {
        return microService;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
