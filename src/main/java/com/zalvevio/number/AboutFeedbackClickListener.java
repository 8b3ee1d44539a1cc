/*
 * Click handler for the about dialog's feedback entry: it reaches the fragment through its owner
 * listener and starts a VIEW intent for the running package's market: page.
 */
package com.zalvevio.number;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AboutFeedbackClickListener implements View.OnClickListener {

    final AboutDialogClickListener owner;

    AboutFeedbackClickListener(AboutDialogClickListener owner) {
        this.owner = owner;
    }

    /**
     * Opens the app's store page, where feedback is left.
     */
    public void onClick(View v) {
        String packageName = owner.fragment.getActivity().getPackageName();
        owner.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

}
