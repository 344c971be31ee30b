// Stand-in for the app-rating library, which is not served: a plain rating dialog with a 5-star
// bar, the note for the chosen count, the comment field and the submit, cancel and later buttons.
// The host activity is its listener (RatingDialogListener).
package com.stepstone.apprating;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.List;

/**
 * Each show() builds a fresh AlertDialog from views made in code: a description, a five-star bar
 * whose note follows the chosen count, and a comment field. The dialog reports every button to the
 * host activity, which it casts to RatingDialogListener. The library itself shows its dialog
 * through a dialog fragment; this stub uses a plain AlertDialog instead.
 */
public class AppRatingDialog {
    private final Builder options;
    private final FragmentActivity activity;

    private AppRatingDialog(Builder options, FragmentActivity activity) {
        this.options = options;
        this.activity = activity;
    }

    private int color(int resource) {
        return activity.getResources().getColor(resource);
    }

    private TextView text(LinearLayout layout, String text, int colorResource) {
        TextView view = new TextView(activity);
        view.setText(text);
        if (colorResource != 0) view.setTextColor(color(colorResource));
        layout.addView(view);
        return view;
    }

    private String note(float stars) {
        int index = (int) stars - 1;
        return options.notes != null && index >= 0 && index < options.notes.size() ? options.notes.get(index) : "";
    }

    /** Shows the dialog. */
    public void show() {
        final RatingDialogListener listener = (RatingDialogListener) activity;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 24, 48, 0);
        text(layout, options.description, options.descriptionColor);

        final RatingBar bar = new RatingBar(activity);
        bar.setNumStars(5);
        bar.setStepSize(1);
        bar.setRating(options.stars);
        if (options.starColor != 0) bar.setProgressTintList(ColorStateList.valueOf(color(options.starColor)));
        layout.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        final TextView note = text(layout, note(options.stars), options.noteColor);
        bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                note.setText(note(rating));
            }
        });

        final EditText comment = new EditText(activity);
        comment.setVisibility(options.commentShown ? EditText.VISIBLE : EditText.GONE);
        comment.setText(options.comment);
        comment.setHint(options.hint);
        if (options.hintColor != 0) comment.setHintTextColor(color(options.hintColor));
        if (options.commentColor != 0) comment.setTextColor(color(options.commentColor));
        if (options.commentBackground != 0) comment.setBackgroundColor(color(options.commentBackground));
        layout.addView(comment);

        TextView title = new TextView(activity);
        title.setText(options.title);
        title.setTextSize(20);
        title.setPadding(48, 24, 48, 0);
        if (options.titleColor != 0) title.setTextColor(color(options.titleColor));

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setCustomTitle(title)
                .setView(layout)
                .setCancelable(options.cancelable)
                .setPositiveButton(options.submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onPositiveButtonClicked((int) bar.getRating(), comment.getText().toString());
                    }
                })
                .setNegativeButton(options.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onNegativeButtonClicked();
                    }
                })
                .setNeutralButton(options.later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onNeutralButtonClicked();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(options.cancelOnTouchOutside);
        if (options.animation != 0) dialog.getWindow().getAttributes().windowAnimations = options.animation;
        dialog.show();
    }

    /** The dialog's builder. */
    public static class Builder {
        private String submit, cancel, later, title, description, comment, hint;
        private List<String> notes;
        private int stars;
        private boolean commentShown, cancelable = true, cancelOnTouchOutside = true;
        private int starColor, noteColor, titleColor, descriptionColor, hintColor, commentColor,
                commentBackground, animation;

        public Builder setPositiveButtonText(String submit) {
            this.submit = submit;
            return this;
        }

        public Builder setNegativeButtonText(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setNeutralButtonText(String later) {
            this.later = later;
            return this;
        }

        /** The note for each count of stars, from one up. */
        public Builder setNoteDescriptions(List<String> notes) {
            this.notes = notes;
            return this;
        }

        /** The stars shown first. */
        public Builder setDefaultRating(int stars) {
            this.stars = stars;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /** Whether the comment field shows. */
        public Builder setCommentInputEnabled(boolean commentShown) {
            this.commentShown = commentShown;
            return this;
        }

        public Builder setDefaultComment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setStarColor(int starColor) {
            this.starColor = starColor;
            return this;
        }

        public Builder setNoteDescriptionTextColor(int noteColor) {
            this.noteColor = noteColor;
            return this;
        }

        public Builder setTitleTextColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setDescriptionTextColor(int descriptionColor) {
            this.descriptionColor = descriptionColor;
            return this;
        }

        public Builder setHintTextColor(int hintColor) {
            this.hintColor = hintColor;
            return this;
        }

        public Builder setCommentTextColor(int commentColor) {
            this.commentColor = commentColor;
            return this;
        }

        public Builder setCommentBackgroundColor(int commentBackground) {
            this.commentBackground = commentBackground;
            return this;
        }

        /** The window animation style. */
        public Builder setWindowAnimation(int animation) {
            this.animation = animation;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        /** Creates the dialog for the host activity, which must implement RatingDialogListener. */
        public AppRatingDialog create(FragmentActivity activity) {
            return new AppRatingDialog(this, activity);
        }
    }
}
