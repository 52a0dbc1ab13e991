/*
 * Stand-in for MaterialShowcaseView (not served by any registry this build reaches): only the members the app
 * calls; it shows nothing.
 */
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {

    private long delay;

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
