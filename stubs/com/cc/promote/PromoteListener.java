// Stand-in for the promote library's exit-dialog listener.
package com.cc.promote;

public interface PromoteListener {
    /** The dialog was closed. */
    void onDismiss();

    /** A promoted app was tapped; name is its "name". */
    void onPromoteClicked(String name);
}
