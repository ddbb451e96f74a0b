package com.pelneto.stubs;

/**
 * Stand-in for Facebook sign-in, which can't be had here: no network; it signs the local user in
 * under the JVM's user.name, and signs out.
 */
public class FacebookSignIn {
    public static String signIn() {
        return System.getProperty("user.name");
    }

    public static void signOut() {
        // no session is kept, so nothing is left to clear
    }
}
