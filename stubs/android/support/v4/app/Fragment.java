/*
 * Stand-in for the support library's android.support.v4.app.Fragment, which no registry here
 * serves. The platform's android.app.Fragment does all the work, so the activities that host these
 * fragments use getFragmentManager().
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
