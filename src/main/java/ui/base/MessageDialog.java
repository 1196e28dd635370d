/*
 * Dialog with a title, a message, a submit button and a cancel button, laid out from
 * AlertDialogLayoutBinding. Builder collects the text and a submit callback into a Content. show()
 * creates the dialog, lets Content write its views and listeners, then shows it. Submit runs its
 * callback and then dismisses, cancel only dismisses, and any dismissal runs the dismiss callback
 * if one is set. onStart may turn off window animations, clears the window background and sizes
 * the window.
 */
package ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.StringRes;

import app.util.ext.ContextUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import cn.valtatra.reader.databinding.AlertDialogLayoutBinding;

public final class MessageDialog extends Dialog {
    /**
     * Inflated in the constructor, so Content.applyTo can fill the views before show() runs
     * onCreate.
     */
    public final AlertDialogLayoutBinding binding;

    public static final class Builder {
        public final Context context;
        public final Content content;

        public Builder(Context context) {
            this.context = context;
            this.content = new Content();
        }

        /**
         * The Res variants resolve the string through the builder's context, then delegate to the
         * String setter.
         */
        public final Builder setMessageRes(@StringRes int messageResId) {
            setMessage(this.context.getString(messageResId));
            return this;
        }

        public final Builder setMessage(String message) {
            this.content.setMessage(message);
            return this;
        }

        /**
         * The callback may be null; submitting then only dismisses the dialog.
         */
        public final Builder setSubmitRes(@StringRes int submitResId, Function0<Unit> callback) {
            setSubmit(this.context.getString(submitResId), callback);
            return this;
        }

        public final Builder setSubmit(String submitText, Function0<Unit> callback) {
            this.content.setSubmitText(submitText);
            this.content.setSubmitCallback(callback);
            return this;
        }

        public final Builder setTitleRes(@StringRes int titleResId) {
            setTitle(this.context.getString(titleResId));
            return this;
        }

        public final Builder setTitle(String title) {
            this.content.setTitle(title);
            return this;
        }

        /**
         * Each call builds a new dialog from the same Content, so show can be called more than
         * once.
         */
        public final void show() {
            MessageDialog messageDialog = new MessageDialog(this.context);
            // Fills the views before show(), which runs onCreate and attaches the binding's root
            // as the content view.
            this.content.applyTo(messageDialog);
            messageDialog.show();
        }
    }

    public static final class Content {
        public Function0<Unit> dismissCallback;
        /**
         * Empty defaults mean an unset field shows as blank text rather than passing null.
         */
        public String title = "";
        public String message = "";
        public String submitText = "";
        public Function0<Unit> submitCallback;

        /**
         * The callback runs before dismiss, so the dialog is still showing while it runs;
         * dismissing then also triggers onDismissed.
         */
        public static final void onSubmitClicked(Content content, MessageDialog messageDialog, View view) {
            Function0<Unit> callback = content.getSubmitCallback();
            if (callback != null) {
                callback.invoke();
            }
            messageDialog.dismiss();
        }

        /**
         * Runs on every path that dismisses the dialog: submit, cancel, back press or a touch
         * outside.
         */
        public static final void onDismissed(Content content, DialogInterface dialogInterface) {
            Function0<Unit> callback = content.getDismissCallback();
            if (callback != null) {
                callback.invoke();
            }
        }

        public final void applyTo(MessageDialog messageDialog) {
            messageDialog.getBinding().alertTitleText.setText(this.title);
            messageDialog.getBinding().alertMessageText.setText(this.message);
            messageDialog.getBinding().alertSubmitButton.setText(this.submitText);
            messageDialog.getBinding().alertSubmitButton.setOnClickListener(view -> onSubmitClicked(this, messageDialog, view));
            // Replaces any dismiss listener set earlier on this dialog.
            messageDialog.setOnDismissListener(dialogInterface -> onDismissed(this, dialogInterface));
        }

        public final Function0<Unit> getDismissCallback() {
            return this.dismissCallback;
        }

        public final Function0<Unit> getSubmitCallback() {
            return this.submitCallback;
        }

        public final void setMessage(String str) {
            this.message = str;
        }

        public final void setSubmitCallback(Function0<Unit> function0) {
            this.submitCallback = function0;
        }

        public final void setSubmitText(String str) {
            this.submitText = str;
        }

        public final void setTitle(String str) {
            this.title = str;
        }
    }

    public MessageDialog(Context context) {
        super(context);
        this.binding = AlertDialogLayoutBinding.inflate(LayoutInflater.from(context));
    }

    public static final void onCancelClick(MessageDialog messageDialog, View view) {
        messageDialog.dismiss();
    }

    public final AlertDialogLayoutBinding getBinding() {
        return this.binding;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(this.binding.getRoot());
        // The cancel listener is set here rather than in applyTo, so it works even when no Content
        // is applied.
        this.binding.alertCancelButton.setOnClickListener(view -> onCancelClick(this, view));
    }

    @Override
    public void onStart() {
        super.onStart();
        Context context = getContext();
        // When animations should be off, the window's animation style is set to 0.
        if (ContextUtil.shouldDisableAnimations(context)) {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = null;
            if (window != null) {
                layoutParams = window.getAttributes();
            }
            if (layoutParams != null) {
                layoutParams.windowAnimations = 0;
            }
        }
        // 32dp horizontal margin on each side
        float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32.0f, getContext().getResources().getDisplayMetrics());
        Window window2 = getWindow();
        if (window2 != null) {
            // A ColorDrawable created with no color is fully transparent, so the default dialog
            // window background is not drawn.
            window2.setBackgroundDrawable(new ColorDrawable());
        }
        Window window3 = getWindow();
        // Width is the screen width minus 64dp, and height wraps content. For example, 1080px
        // at density 3 gives 1080 - 192 = 888px.
        if (window3 != null) {
            window3.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels - (margin * 2)),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
