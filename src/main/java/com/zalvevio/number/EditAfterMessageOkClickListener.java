/*
 * Commits the after-message edit. It persists the typed text under the "AfterMessage" key through
 * the fragment's saveString, and copies it into msgAfter so the running fragment uses it at once.
 * It then closes the dialog.
 */
package com.zalvevio.number;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class EditAfterMessageOkClickListener implements View.OnClickListener {

    final EditAfterMessageClickListener owner;
    private final EditText editMessage;
    private final Dialog dialog;

    EditAfterMessageOkClickListener(EditAfterMessageClickListener owner, EditText editMessage, Dialog dialog) {
        this.owner = owner;
        this.editMessage = editMessage;
        this.dialog = dialog;
    }


    public void onClick(View v) {
        owner.fragment.saveString("AfterMessage", editMessage.getText().toString());
        owner.fragment.msgAfter = editMessage.getText().toString();
        dialog.dismiss();
    }

}
