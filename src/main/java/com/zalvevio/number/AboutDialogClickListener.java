/*
 * Shows the about-app dialog when its view is clicked. It builds a title-less Dialog on the
 * fragment's activity and inflates the about layout. It passes itself to the listener on the
 * feedback text. It then widens the window to full screen width before showing it.
 */
package com.zalvevio.number;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

class AboutDialogClickListener implements View.OnClickListener {

    final CallerNameTalker.PlaceholderFragment fragment;
    AboutDialogClickListener(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        final Dialog dialog = new Dialog(fragment.getActivity());
        // The no-title feature must be requested before setContentView at the call below, because
        // Android rejects window features requested after content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = fragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_about_app, null);

        TextView txtFeedBack = view.findViewById(R.id.txtFeedback);
        txtFeedBack.setOnClickListener(new AboutFeedbackClickListener(this));

        dialog.setContentView(view);
        // Attributes are read only after setContentView and then written back, so the dialog spans
        // the width while its height follows the content.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);

        dialog.show();
    }

}
