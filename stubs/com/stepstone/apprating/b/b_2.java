// Stand-in for the app-rating library, which is not served: the host activity's listener.
package com.stepstone.apprating.b;

public interface b_2 {
    /** Submitted with the chosen stars and the comment. */
    void a(int stars, String comment);

    /** Cancelled. */
    void k();

    /** Put off till later. */
    void l();
}
