/*
 * Builds a message dialog whose texts and listeners can be set before or after it is shown. Values
 * already stored in the fields are pushed into the views when onCreate inflates the layout. Each
 * setter stores its text and also updates its view once that view exists. Both buttons pass the
 * dialog itself to their listener as a Cancelable, so the listener decides whether to close it.
 * With no listener, confirm dismisses the dialog and cancel cancels it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.photovideotools.gunsoundringtones.R;

/**
 * a message with a confirm button and, once its text is set, a cancel button.
 * The type (2, success, is the only one the app shows) draws nothing of its own.
 */
public class MessageDialog extends Dialog implements Cancelable {

    public String titleText;
    public String contentText;
    public String cancelText;
    /**
     * Read only in onCreate, and no setter exists, so changing it after the dialog is created does
     * not reach the button.
     */
    public String confirmText = "OK";
    public TextView titleView;
    public TextView contentView;
    public Button confirmButton;
    public Button cancelButton;
    public Cancelable.ClickListener confirmClickListener;
    public Cancelable.ClickListener cancelClickListener;

    public MessageDialog(Context context, int type) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_dialog);
        titleView = findViewById(R.id.dialogTitle);
        contentView = findViewById(R.id.dialogContent);
        confirmButton = findViewById(R.id.dialogConfirm);
        cancelButton = findViewById(R.id.dialogCancel);
        // Replays texts that were set before the views existed; at that time the setters found
        // null views and only stored the text.
        setTitleText(titleText);
        setContentText(contentText);
        setCancelText(cancelText);
        confirmButton.setText(confirmText);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(MessageDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(MessageDialog.this);
                } else {
                    cancel();
                }
            }
        });
    }

    public void setTitleText(String text) {
        titleText = text;
        if (titleView != null) {
            titleView.setText(text);
            // A null or empty title hides the title view entirely.
            titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    public void setContentText(String text) {
        contentText = text;
        if (contentView != null) {
            contentView.setText(text);
        }
    }

    public void setCancelText(String text) {
        cancelText = text;
        if (cancelButton != null) {
            cancelButton.setText(text);
            // Only null hides the cancel button. An empty string still shows it, unlabelled, which
            // differs from the title's rule.
            cancelButton.setVisibility(text == null ? View.GONE : View.VISIBLE);
        }
    }
}
