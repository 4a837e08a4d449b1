// Stand-in for the FN platform SDK's signed-in user (sign-in is not rebuilt here).
package com.ssjj.fnsdk.core.entity;

public class SsjjFNUser {
    public String name;
    public String uid;
    public String ext;
}
