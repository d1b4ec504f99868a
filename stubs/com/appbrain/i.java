// Stand-in for the AppBrain ad placement id.
package com.appbrain;

public class i {
    public static final i l = new i();
}
