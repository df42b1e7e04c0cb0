package com.avos.avoscloud;

/** Stand-in for LeanCloud's signed-in user: sign-in is not rebuilt here, so no user is signed in. */
public class AVUser {

    public static AVUser getCurrentUser() {
        return null;
    }
}
