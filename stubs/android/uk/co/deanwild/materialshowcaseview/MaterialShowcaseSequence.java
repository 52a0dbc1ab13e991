/*
 * Stand-in for MaterialShowcaseView (not served by any registry this build reaches): only the members the app
 * calls; it shows nothing.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;

public class MaterialShowcaseSequence {

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
    }
}
