// Stand-in for the app-rating library, which is not served: the host activity's listener.
package com.stepstone.apprating.listener;

public interface RatingDialogListener {
    /** Submitted with the chosen stars and the comment. */
    void onPositiveButtonClicked(int stars, String comment);

    /** Cancelled. */
    void onNegativeButtonClicked();

    /** Put off till later. */
    void onNeutralButtonClicked();
}
