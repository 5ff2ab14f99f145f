/*
 * Stand-in for the Kotlin Android Extensions runtime (the "kotlinx.android.synthetic" compiler
 * plugin was removed from Kotlin and has no Maven route): looks a view up in an activity or in a
 * fragment's view. The result reaches Kotlin as a platform type, as with the plugin: a synthetic
 * property is null (not an exception) before the fragment has its view.
 */
package kotlinx.android.synthetic;

import android.view.View;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public final class SyntheticViews {

    private SyntheticViews() {
    }

    public static <T extends View> T find(Activity activity, int id) {
        return activity.<T>findViewById(id);
    }

    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : root.<T>findViewById(id);
    }
}
