// Stand-in for EasyHttp's config, which no registry here serves: only the log tag.
package com.hjq.http;

public class EasyConfig {
    private static final EasyConfig INSTANCE = new EasyConfig();

    public static EasyConfig getInstance() {
        return INSTANCE;
    }

    public String getLogTag() {
        return "EasyHttp";
    }
}
