package com.zalvevio.number;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.PhoneNumberUtils;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the phone's contacts provider (ContactsContract.AUTHORITY), which Robolectric lacks:
 * it keeps the contacts inserted into it (PhoneLookup.NUMBER, DISPLAY_NAME) and answers a
 * PhoneLookup query with the names of those whose number matches the asked one.
 */
public class ContactsProviderStandIn extends ContentProvider {

    private final Map<String, String> names = new HashMap<>();

    public boolean onCreate() {
        return true;
    }

    public Uri insert(Uri uri, ContentValues values) {
        names.put(values.getAsString(PhoneLookup.NUMBER), values.getAsString(PhoneLookup.DISPLAY_NAME));
        return uri;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection and sort order are ignored, and the cursor always has only
        // DISPLAY_NAME, whereas the real contacts provider returns the columns asked for.
        MatrixCursor cursor = new MatrixCursor(new String[] {PhoneLookup.DISPLAY_NAME});
        names.forEach((number, name) -> {
            if (PhoneNumberUtils.compare(uri.getLastPathSegment(), number)) cursor.addRow(new Object[] {name});
        });
        return cursor;
    }

    public String getType(Uri uri) {
        return null;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
