/*
 * Builder collects a title, an optional content view, and a text and a listener for each of two
 * buttons. create puts custom_dialog into a new CustomDialog in the transparentDialog style, fills
 * the title and the content frame, and wires each button through bind. create does not show the
 * dialog; callers call show themselves.
 */
package com.lornetec.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lornetec.R;

/**
 * A dialog with a title, a content view and two buttons. The buttons only call their listeners;
 * a listener that wants the dialog closed dismisses it, so a failed login keeps it open.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.transparentDialog);
    }

    /**
     * The setters only store values and return the builder for chaining; no view is touched until
     * create, so the order of the calls does not matter.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private View contentView;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the stored values, but a content view can go into
         * only one, because addView rejects a view that already has a parent.
         */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // The layout has to hold a TextView title, a FrameLayout content, and Buttons
            // positiveButton and negativeButton, or the casts and calls below fail.
            dialog.setContentView(R.layout.custom_dialog);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            // Without a content view, the content frame stays empty.
            if (contentView != null) {
                ((FrameLayout) dialog.findViewById(R.id.content)).addView(contentView);
            }
            // which reaches the listener as BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener
            // can serve both buttons and tell them apart.
            bind(dialog, (Button) dialog.findViewById(R.id.positiveButton), positiveButtonText,
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, (Button) dialog.findViewById(R.id.negativeButton), negativeButtonText,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void bind(final CustomDialog dialog, Button button, String text,
                          final DialogInterface.OnClickListener listener, final int which) {
            // A button without text is not shown.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            // The lambda passes the dialog, so the listener can dismiss it; a button with text but
            // a null listener does nothing when clicked.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
