/*
 * Opens a translucent, title-less dialog for editing the fragment's before-message, which is
 * spoken ahead of the name. The theme setting chooses between a white and a default layout, and
 * the text box is prefilled from msgBefore. The OK and Cancel listeners receive the dialog so they
 * can close it.
 */
package com.zalvevio.number;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

class EditBeforeMessageClickListener implements View.OnClickListener {

    final CallerNameTalker.PlaceholderFragment fragment;

    EditBeforeMessageClickListener(CallerNameTalker.PlaceholderFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        final Dialog dialog = new Dialog(fragment.getActivity(), android.R.style.Theme_Translucent);
        // This is requested before setContentView below, because Android refuses window features
        // once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
        View view = null;
        // Any theme other than WHITE_THEME uses the default layout. Both layouts must provide the
        // three ids looked up next.
        if (CallerNameTalker.SELECTED_THEME == CallerNameTalker.WHITE_THEME) view = inflater.inflate(R.layout.dialog_enter_message_white, null);
        else view = inflater.inflate(R.layout.dialog_enter_message, null);
        dialog.setContentView(view);

        Button btnOk = view.findViewById(R.id.btnOk);
        Button btnCancel = view.findViewById(R.id.btnCancel);
        EditText editMessage = view.findViewById(R.id.txtMessage);
        // Starting from the current text lets OK with no edits keep the message as it was.
        editMessage.setText(fragment.msgBefore);
        btnOk.setOnClickListener(new EditBeforeMessageOkClickListener(this, editMessage, dialog));
        btnCancel.setOnClickListener(new EditBeforeMessageCancelClickListener(this, dialog));

        dialog.show();

    }

}
