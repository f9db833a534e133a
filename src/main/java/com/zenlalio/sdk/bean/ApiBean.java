/*
 * Immutable pair of a host name and a path, set once in the constructor and read through getters.
 */
package com.zenlalio.sdk.bean;

public class ApiBean {
    private final String host_name;
    private final String path;

    public ApiBean(String host_name, String path) {
        this.host_name = host_name;
        this.path = path;
    }

    public String getHostName() {
        return host_name;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return "ApiBean{" +
                "host_name='" + host_name + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
